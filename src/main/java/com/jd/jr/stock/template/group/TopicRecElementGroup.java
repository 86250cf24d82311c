/*
 * Shows hot topics from a JSON array. The first entry fills a top row with a title and a read
 * count, and entries 1 to 4 fill up to four bottom titles; a bottom title is hidden with GONE when
 * its entry is absent. Clicking any topic resets the shared StatParams instance, sets its page to
 * the topic id and routes to the path looked up for "topic_detail", passing that JSON as
 * "key_skip_param". It then calls statisReport with the entry's array index. initView caches the
 * views that fillElementGroup writes to, so it must run first.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import h.g.a.b.b.router.table.RouteTable;
import app.stock.analytics.StatisticsTracker;
import app.common.util.TextFormat;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * @Description: 组件：热门专题
 */
public class TopicRecElementGroup extends BaseElementGroupView {

    public TextView tvTopicTitle;
    public TextView tvReadCount;
    public TextView tvGo;
    public TextView tvTopicBottomTitle1;
    public TextView tvTopicBottomTitle2;
    public TextView tvTopicBottomTitle3;
    public TextView tvTopicBottomTitle4;
    /**
     * The clickable top row, bound to array entry 0.
     */
    public RelativeLayout rlTopicTop;


    public TopicRecElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void initView() {
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.element_group_topic_rec, null);
        addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rlTopicTop = findViewById(ViewIds.rl_topic_top);
        tvTopicTitle = findViewById(ViewIds.tv_topic_title);
        tvReadCount = findViewById(ViewIds.tv_read_count);
        tvGo = findViewById(ViewIds.tv_go);
        // The fields are assigned out of numeric order, but each id goes to the field with the
        // matching number.
        tvTopicBottomTitle1 = findViewById(ViewIds.tv_topic_bottom_title1);
        tvTopicBottomTitle3 = findViewById(ViewIds.tv_topic_bottom_title3);
        tvTopicBottomTitle2 = findViewById(ViewIds.tv_topic_bottom_title2);
        tvTopicBottomTitle4 = findViewById(ViewIds.tv_topic_bottom_title4);
    }

    @Override
    public void fillElementGroup(JsonArray data) {
        try {
            // An empty array returns before any bottom title is hidden, so the previous content
            // stays.
            if (data == null || data.size() <= 0) {
                return;
            }
            // This is always true once the guard above has passed.
            if (data.size() > 0) {
                final JsonObject topicData = data.get(0).getAsJsonObject();
                if (topicData == null) {
                    return;
                }
                // A failure in the top row, such as a missing title, is caught here, so the bottom
                // titles are still filled.
                try {
                    // plain text for string titles, raw JSON otherwise
                    JsonElement titleElement = topicData.get("title");
                    tvTopicTitle.setText(titleElement.isJsonPrimitive() ? titleElement.getAsString() : titleElement.toString());
                    // "pv" must be an integer. If it is missing or not a number, the read count
                    // is cleared and the top row still gets its click listener.
                    try {
                        int pv = topicData.get("pv").getAsInt();
                        String sPv;
                        // Counts above 9999 are formatted with formatWithUnit and the pattern
                        // "0.0". A count of 9999 is shown as the plain text "9999".
                        if (pv > 9999) {
                            sPv = TextFormat.formatWithUnit(pv, "0.0");
                        } else {
                            sPv = pv + "";
                        }
                        tvReadCount.setText(sPv + "人阅读");
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvReadCount.setText("");
                    }

                    rlTopicTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // StatParams is a shared instance, so reset clears fields left by
                                // earlier uses before the page id is set.
                                StatParams statParams = StatParams.getInstance();
                                statParams.reset();
                                statParams.setPage(topicData.get("id").getAsString());
                                String params = statParams.toJsonString();
                                RouterBuilder routerBuilder = RouterBuilder.getInstance();
                                routerBuilder.setPath(RouteTable.lookupPath("topic_detail"));
                                routerBuilder.withParam("key_skip_param", params);
                                routerBuilder.navigate();
                                // Reporting comes after navigate, so if routing throws, no click
                                // is reported.
                                statisReport(topicData, 0);
                            } catch (Exception e) {
                            }
                        }
                    });
                } catch (Exception e) {

                }

            }

            // Entry k of the array (for k from 1 to 4) fills bottom title k and reports ordIndex
            // k. For example, entry 1 goes to tvTopicBottomTitle1 with ordIndex 1.
            if (data.size() > 1) {
                final JsonObject topicData = data.get(1).getAsJsonObject();
                // A missing title here throws into the outermost catch, which skips all later
                // bottom titles and leaves them in their previous state.
                tvTopicBottomTitle1.setText(topicData.get("title").getAsString());
                tvTopicBottomTitle1.setVisibility(View.VISIBLE);
                tvTopicBottomTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            StatParams statParams = StatParams.getInstance();
                            statParams.reset();
                            statParams.setPage(topicData.get("id").getAsString());
                            String params = statParams.toJsonString();
                            RouterBuilder routerBuilder = RouterBuilder.getInstance();
                            routerBuilder.setPath(RouteTable.lookupPath("topic_detail"));
                            routerBuilder.withParam("key_skip_param", params);
                            routerBuilder.navigate();
                            statisReport(topicData, 1);
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                // GONE removes the title's space, so the list shrinks when there are fewer
                // entries.
                tvTopicBottomTitle1.setVisibility(View.GONE);
            }

            if (data.size() > 2) {
                final JsonObject topicData = data.get(2).getAsJsonObject();
                tvTopicBottomTitle2.setText(topicData.get("title").getAsString());
                tvTopicBottomTitle2.setVisibility(View.VISIBLE);

                tvTopicBottomTitle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            StatParams statParams = StatParams.getInstance();
                            statParams.reset();
                            statParams.setPage(topicData.get("id").getAsString());
                            String params = statParams.toJsonString();
                            RouterBuilder routerBuilder = RouterBuilder.getInstance();
                            routerBuilder.setPath(RouteTable.lookupPath("topic_detail"));
                            routerBuilder.withParam("key_skip_param", params);
                            routerBuilder.navigate();
                            statisReport(topicData, 2);
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                tvTopicBottomTitle2.setVisibility(View.GONE);
            }

            if (data.size() > 3) {
                final JsonObject topicData = data.get(3).getAsJsonObject();
                tvTopicBottomTitle3.setText(topicData.get("title").getAsString());
                tvTopicBottomTitle3.setVisibility(View.VISIBLE);
                tvTopicBottomTitle3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            StatParams statParams = StatParams.getInstance();
                            statParams.reset();
                            statParams.setPage(topicData.get("id").getAsString());
                            String params = statParams.toJsonString();
                            RouterBuilder routerBuilder = RouterBuilder.getInstance();
                            routerBuilder.setPath(RouteTable.lookupPath("topic_detail"));
                            routerBuilder.withParam("key_skip_param", params);
                            routerBuilder.navigate();
                            statisReport(topicData, 3);
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                tvTopicBottomTitle3.setVisibility(View.GONE);
            }

            // The fifth entry (index 4) is the last one shown, and any further entries are
            // ignored.
            if (data.size() > 4) {
                final JsonObject topicData = data.get(4).getAsJsonObject();
                tvTopicBottomTitle4.setText(topicData.get("title").getAsString());
                tvTopicBottomTitle4.setVisibility(View.VISIBLE);
                tvTopicBottomTitle4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            StatParams statParams = StatParams.getInstance();
                            statParams.reset();
                            statParams.setPage(topicData.get("id").getAsString());
                            String params = statParams.toJsonString();
                            RouterBuilder routerBuilder = RouterBuilder.getInstance();
                            routerBuilder.setPath(RouteTable.lookupPath("topic_detail"));
                            routerBuilder.withParam("key_skip_param", params);
                            routerBuilder.navigate();
                            statisReport(topicData, 4);
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                // With fewer than five entries, the last bottom title is removed from the layout.
                tvTopicBottomTitle4.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Builds one click event per topic tap. The position id combines the floor id, the element
     * group id and the topic id. The order id combines the floor position, "0" and ordIndex. The
     * topic id is also sent as the sku id, and the topic title as the material. The event is
     * reported under the group's page code. For example, tapping the third bottom title sends an
     * order id of floor position, "0", "3".
     */
    private void statisReport(JsonObject data, int ordIndex) {
        try {
            // Without groupBean, there is no floor, element group or page code to report, so
            // nothing is sent.
            if (groupBean == null || data == null) {
                return;
            }
            StatisticsTracker statisticsTracker = StatisticsTracker.create();
            // A topic without an "id" throws here, and the catch drops the report.
            statisticsTracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), data.get("id").getAsString());
            statisticsTracker.setOrdId(groupBean.getFloorPosition() + "", "0", ordIndex + "");
            statisticsTracker.setSkuId(data.get("id").getAsString());
            statisticsTracker.setMatId("", data.get("title").getAsString());
            statisticsTracker.reportClick(groupBean.getPageCode(), "jdgp_sdkhome_topicentrance");
        } catch (Exception e) {
        }
    }

}
