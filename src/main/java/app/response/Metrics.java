/*
 * Holds five integer counters for one measured span and writes them as positional JSON arrays.
 * toJsonArray gives [start, end, frames, drops, stalls]; for example, new Metrics(0, 1000, 60, 2,
 * 1) yields [0,1000,60,2,1]. toSummaryJsonArray leaves out the two times and yields [60,2,1].
 * Readers of these arrays rely on this position order.
 */
package app.response;

import org.json.JSONArray;

/**
 * 指标数据
 */
public class Metrics {

    public int startTime;

    public int endTime;

    public int frameCount;

    public int dropCount;

    public int stallCount;

    public Metrics(int startTime, int endTime, int frameCount, int dropCount, int stallCount) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.frameCount = frameCount;
        this.dropCount = dropCount;
        this.stallCount = stallCount;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getDropCount() {
        return dropCount;
    }

    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(startTime);
        jsonArray.put(endTime);
        jsonArray.put(frameCount);
        jsonArray.put(dropCount);
        jsonArray.put(stallCount);
        return jsonArray;
    }

    public JSONArray toSummaryJsonArray() {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(frameCount);
        jsonArray.put(dropCount);
        jsonArray.put(stallCount);
        return jsonArray;
    }

}
