package app.common.util;

public class DateFormatter
{

    // 将 "-" 替换为 "月" 并在末尾追加 "日", 如 MM-dd -> MM月dd日
    public static String formatDate(String date)
    {

        if (date == null)
        {
            return "";
        }
        try
        {
            // Every dash is replaced, so yyyy-MM-dd becomes yyyy月MM月dd日. Empty input gives 日.
            return date.replace("-", "月") + "日";
        }
        catch (Exception e)
        {
            return "";
        }
    }

}
