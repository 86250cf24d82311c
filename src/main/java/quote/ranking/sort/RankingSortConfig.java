/*
 * Builds the column layout for a ranking list from a market type, a board category and a sort data
 * code. The constructor runs setup, which picks the market's column titles and resolves the
 * category name. It then derives, in order, the display order, the basic-column indexes, the data
 * codes of the shown columns, the default sort column and the columns of 今开 and 昨收. Each step
 * reads what the earlier ones leave: swapColumns needs extendedCodes, and findUpDownColumn and
 * collectPinnedColumns walk columnOrder after the swap.
 */
package quote.ranking.sort;

import android.util.SparseArray;

import app.res.config.AppConfig;
import com.jd.jr.stock.frame.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 排行榜，排序配置信息
 */
public class RankingSortConfig {
    /**
     * 板块代码
     */
    public int category = 0;
    /**
     * 市场类型
     */
    public int marketType = 0;
    /**
     * 排序列对应的数据项代码
     */
    public int subType = 1;
    /**
     * The ranking's shown title. For market type 1 it is 概念, 行业 or 排行榜 depending on category, and
     * for market types 0 and 2 to 5 it is the board name of category.
     */
    public String categoryName = "";
    /**
     * 默认排序列
     */
    public int defaultColumn;
    /**
     * 各列的显示顺序
     */
    public int[] columnOrder;
    /**
     * 今开、昨收所在的列
     */
    public List<Integer> pinnedIndexes = new ArrayList<>(2);
    /**
     * 基础列与扩展列的名称
     */
    public List<String> basicColumns, extendedColumns;
    /**
     * 扩展的显示的数据项
     */
    public List<Integer> extendedCodes = new ArrayList<>();
    public String[] columnTitles;
    public int[] columnCodes;
    /**
     * 板块code  转 名称
     */
    public SparseArray<String> boardNames = new SparseArray<>();
    /**
     * 属于基础列的列下标
     */
    public List<Integer> basicIndexes = new ArrayList<>();
    /**
     * 列表切换的列
     */
    public int swapIndex;

    public RankingSortConfig(int category, int subType, int marketType) {
        this.category = category;
        this.subType = subType;
        this.marketType = marketType;
        setup();
    }

    public int getDefaultColumn() {
        return defaultColumn;
    }

    /**
     * 初始化默认排序列
     */
    public final int findUpDownColumn() {
        // Walks the columns in display order, so a swap can change which column is found. With
        // marketType 0 and subType 8, 成交额 moves to position 1 and 涨幅 to position 6, so 涨跌 at
        // position 2 is met first and the column index 2 is returned instead of 1.
        for (int i = 0; i < columnTitles.length; i++) {
            if ("涨幅".equals(columnTitles[columnOrder[i]])
                    || "涨跌".equals(columnTitles[columnOrder[i]])) {
                return columnOrder[i];
            }
        }
        return 0;
    }

    public List<Integer> getBasicIndexes() {
        return basicIndexes;
    }

    public int[] getColumnOrder() {
        return columnOrder;
    }

    /**
     * 根据市场类型设置分类名称
     */
    public final void getSplitedCategoryName() {
        try {
            switch (marketType) {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                    // SparseArray.get returns null for a category with no entry, so such a
                    // category leaves categoryName null rather than reaching the catch. Category
                    // 22, for example, gives ETF基金.
                    categoryName = boardNames.get(category);
                    break;

                case 1:
                    if (category == 1) {
                        categoryName = "概念";
                    } else if (category == 2) {
                        categoryName = "行业";
                    } else {
                        categoryName = "排行榜";
                    }
                    break;
            }
        } catch (Exception e) {
            categoryName = "排行榜";
        }
    }

    public String[] getColumnTitles() {
        return columnTitles;
    }

    public List<Integer> getExtendedCodes() {
        return extendedCodes;
    }

    public List<Integer> getPinnedIndexes() {
        return pinnedIndexes;
    }

    /**
     * 根据市场类型生成数据
     */
    public final void setup() {
        // 清空
        basicIndexes.clear();
        // These lists are cleared because buildIndexes and collectPinnedColumns only append to
        // them. Without this, a second setup call would duplicate their entries.
        extendedCodes.clear();
        pinnedIndexes.clear();

        fillBoardNames();
        basicColumns = Arrays.asList("最新", "涨幅", "涨跌", "涨速", "量比",
                 "委比", "最高", "最低", "今开");

        // A title found here contributes the code at the same position in columnCodes. For
        // example, 成交量 is at position 5 and maps to code 7, because code 6 is absent.
        extendedColumns = Arrays.asList("最新", "涨幅", "涨跌", "换手", "涨速",
                "成交量", "成交额", "量比", "委比", "振幅", "最高", "最低", "今开", "昨收", "市盈动",
                "市盈率", "流通值", "总市值", "IOPV", "溢折率", "净值", "升贴率", "领涨股");

        // 与 extendedColumns 一一对应的数据项代码
        columnCodes = new int[]{1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24};

        switch (marketType) {
            case 0:
                columnTitles = new String[]{"最新", "涨幅", "涨跌", "换手", "涨速", "成交量",
                        "成交额", "量比", "委比", "振幅", "最高", "最低", "今开", "昨收", "市盈动", "市盈率", "流通值",
                        "总市值"};
                break;
            case 1:
                categoryName = "板块";
                columnTitles = new String[]{"涨幅", "领涨股"};
                break;
            case 2:
                categoryName = "港股通";
                columnTitles = new String[]{"最新", "涨幅", "涨跌", "换手", "涨速", "成交量",
                        "成交额", "振幅", "最高", "最低", "今开", "昨收", "总市值"};
                break;
            case 3:
                categoryName = "基金";
                columnTitles = new String[]{"最新", "涨幅", "涨跌", "成交量", "成交额",
                        "IOPV", "溢折率", "净值", "升贴率",
                        "最高", "最低", "今开", "昨收", };
                break;
            case 4:
                categoryName = "债券";
                columnTitles = new String[]{"最新", "涨幅", "涨跌", "成交量", "成交额", "最高", "最低", "今开", "昨收"};
                break;
            case 5:
                categoryName = "美股";
                columnTitles = new String[]{"最新", "涨幅"};
                break;
            default:
                break;

        }
        // Runs after the switch, so for market types 0 to 5 its result replaces the categoryName
        // assigned above.
        getSplitedCategoryName();

        buildIndexes();

        // Must follow buildIndexes, since the swap changes which matching column is reached first.
        defaultColumn = findUpDownColumn();

        // Markets 1 and 5 show neither 今开 nor 昨收, so pinnedIndexes stays empty for them.
        collectPinnedColumns();
    }

    public final void buildIndexes() {
        columnOrder = new int[columnTitles.length];

        for (int i = 0; i < columnTitles.length; i++) {
            columnOrder[i] = i;
            // For marketType 0 this yields basicIndexes [0, 1, 2, 4, 7, 8, 10, 11, 12].
            if (basicColumns.contains(columnTitles[i])) {
                basicIndexes.add(i);
            }
            if (extendedColumns.contains(columnTitles[i])) {
                // Every title used in setup exists in extendedColumns, so extendedCodes holds one
                // code per column in title order. Its index therefore equals the column index,
                // which shouldSwapColumns relies on.
                extendedCodes.add(columnCodes[extendedColumns.indexOf(columnTitles[i])]);
            }
        }
        // 将排序列换到第二位
        swapColumns();
    }


    public final void fillBoardNames() {
        boardNames.put(0, "沪深A股");
        boardNames.put(1, "上证A");
        boardNames.put(2, "深证A");
        boardNames.put(3, "中小板");
        boardNames.put(4, "创业版");
        boardNames.put(5, "科创版");
        boardNames.put(6, "上证B");
        boardNames.put(7, "深证B");
        boardNames.put(8, "港股通");
        // 20 以后是基金类型
        boardNames.put(20, "上证基金");
        boardNames.put(21, "深证基金");
        boardNames.put(22, "ETF基金");
        boardNames.put(23, "LOF基金");
        boardNames.put(24, "深证ETF");

        // 40 以后是债券
        boardNames.put(40, "深证债券");
        boardNames.put(41, "上证债券");

        boardNames.put(60, "风险警示");
        boardNames.put(61, "退市整理");

        boardNames.put(70, "成份股");
        boardNames.put(80, "中概股");
        boardNames.put(81, "明星股");
        boardNames.put(82, "星河概念股");
    }

    /**
     * 找出今开、昨收所在的列
     */
    public final void collectPinnedColumns() {
        try {
            for (int i = 0; i < columnTitles.length; i++) {
                if ("今开".equals(columnTitles[columnOrder[i]])) {
                    // 今开 goes to slot 0 and 昨收 after it, whichever is reached first. For
                    // marketType 0 the result is [12, 13].
                    pinnedIndexes.add(0, columnOrder[i]);
                }
                if ("昨收".equals(columnTitles[columnOrder[i]])) {
                    pinnedIndexes.add(columnOrder[i]);
                }
            }
        } catch (Exception e) {
            if (AppConfig.enableCache) {
                LogUtils.e("排行榜initZuoShowAndJinKaiList()错误");
            }
        }
    }

    public final boolean shouldSwapColumns() {
        // swapIndex has not been set at this point during construction, so it is 0 and positions 0
        // and 1 exchange. [涨幅, 领涨股] then displays 领涨股 first, and the default column becomes 0.
        if (marketType == 1 && subType == 2) {
            return true;
        }
        if (subType > 1 && columnOrder != null
                && extendedCodes.contains(subType)) {
            // For example, marketType 2 with subType 8 finds 成交额 at index 6, so column 6 moves to
            // position 1.
            swapIndex = extendedCodes.indexOf(subType);
            // Index 1 is excluded because XOR-swapping a slot with itself would zero it. The upper
            // bound keeps swapIndex inside columnOrder.
            if (swapIndex > 1 && swapIndex < columnOrder.length) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将排序列换到第二位
     */
    public final void swapColumns() {
        if (!shouldSwapColumns()) {
            return;
        }
        // Exchanges columnOrder[1] and columnOrder[swapIndex] without a temporary variable, so
        // values 1 and 6 become 6 and 1.
        columnOrder[1] ^= columnOrder[swapIndex];
        columnOrder[swapIndex] ^= columnOrder[1];
        columnOrder[1] ^= columnOrder[swapIndex];
    }
}
