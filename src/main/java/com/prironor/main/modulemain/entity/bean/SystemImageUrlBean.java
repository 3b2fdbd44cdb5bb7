/*
 * Carousel image entry; nothing in this class sets imageUrl.
 */
package com.prironor.main.modulemain.entity.bean;

/**
 * 首页轮播图片, imageUrl 相对服务器地址
 */
public class SystemImageUrlBean {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
