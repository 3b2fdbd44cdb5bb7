package com.prironor.stub.server;

import static com.prironor.stub.server.VoyageEndpoints.ARRIVE;
import static com.prironor.stub.server.VoyageEndpoints.ON_PASSAGE;
import static com.prironor.stub.server.VoyageEndpoints.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server replacement's endpoints for arrival (see TmsServer), on the voyages of VoyageEndpoints:
 * the arrival list, on-passage voyages of a truck, arrival confirm (on passage -> arrived) and unseal
 * (arrived -> on passage).
 */
final class ArriveEndpoints {

    private static final String PATH = "arrive/";

    private ArriveEndpoints() {
    }

    static void register(TmsServer server) {
        VoyageEndpoints data = VoyageEndpoints.of(server);
        server.handle(PATH + "selectArriveVoyageList", r -> {
            String status = r.param("voyageStatus", VoyageEndpoints.DEPARTED);
            String place = r.param("loadPlaceName", "");
            List<JsonObject> found = data.select(v -> VoyageEndpoints.statusIn(v, status) && str(v, "loadPlaceName").contains(place));
            return TmsServer.page(TmsServer.pageOf(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20)), found.size());
        });
        server.handle(PATH + "selectVoyageHdrByTruckNo", r -> {
            String truckNo = r.param("truckNo", "");
            JsonObject truck = data.truck("truckUniqueMark", truckNo);
            String truckCode = truck == null ? truckNo : str(truck, "truckCode");
            return TmsServer.ok(data.select(v -> ON_PASSAGE.equals(str(v, "voyageStatus"))
                    && (truckCode.equals(str(v, "truckCode")) || truckNo.equals(str(v, "transportNo")))));
        });
        server.handle(PATH + "arriveVoyageConfirm", r -> {
            List<JsonObject> voyages = new ArrayList<>();
            for (String id : r.params("voyageIds")) {
                JsonObject voyage = data.voyage(id);
                if (voyage == null || !ON_PASSAGE.equals(str(voyage, "voyageStatus"))) {
                    return TmsServer.fail("车次不是在途状态: " + (voyage == null ? id : str(voyage, "voyageNo")));
                }
                voyages.add(voyage);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject voyage : voyages) {
                VoyageEndpoints.setStatus(voyage, ARRIVE);
                rows.add(data.view(voyage));
            }
            return TmsServer.ok(rows);
        });
        server.handle(PATH + "unSealVoyage", r -> {
            JsonObject voyage = data.voyage(r.param("voyageId"));
            if (voyage == null || !ARRIVE.equals(str(voyage, "voyageStatus"))) {
                return TmsServer.fail("车次未到达，不能解封");
            }
            VoyageEndpoints.setStatus(voyage, ON_PASSAGE);
            return TmsServer.ok(data.view(voyage));
        });
    }
}
