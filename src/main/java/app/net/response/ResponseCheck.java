/*
 * Decides from result code strings and raw response text whether a server reply counts as
 * successful, using rules that differ by API type. isCodeOk and isSuccessResponse treat type 4
 * differently from the others, and type 0 also has its own text check.
 */
package app.net.response;

import app.common.util.StringUtils;

public class ResponseCheck {

    /**
     * 是否是成功响应状态
     */
    public static boolean isZeroCode(String code) {
        // Exact match on "0"; null or any other text is false.
        return ("0".equals(code));
    }

    /**
     * 是否是正常状态
     */
    public static boolean isCodeOk(int type, String code) {
        // Type 4 uses "0" as its OK code; every other type uses "1", so isCodeOk(4, "1") is false.
        if (4 == type) {
            return ("0".equals(code));
        } else {
            return ("1".equals(code));
        }
    }


    /**
     * 是否成功响应
     */
    public static boolean isSuccessResponse(int type, String response) {
        // Plain text matching on the raw JSON without parsing, so key order and the absence of
        // spaces matter. The result reduces to: the code test passes and neither empty-data
        // pattern appears.
        if (StringUtils.isBlank(response)) {
            return false;
        }
        if (0 == type) {
            // Type 0 must begin with code 1; e.g. {"code":1,"data":[]} passes this but fails the
            // empty-data test, giving false.
            boolean codeValid = response.startsWith("{\"code\":1");
            boolean hasData = response.contains("\"data\":");
            boolean nullData = !response.contains("\"code\":1,\"data\":null")
                    && !response.contains("\"code\":1,\"data\":[]");
            return codeValid && (!hasData || (hasData && nullData));
        } else if (4 == type) {
            // Type 4 needs resultCode 0 anywhere and rejects inner code 0 with null or empty data.
            boolean codeValid = response.contains("\"resultCode\":0");
            boolean hasData = response.contains("\"code\":");
            boolean nullData = !response.contains("\"code\":0,\"data\":null")
                    && !response.contains("\"code\":0,\"data\":[]");
            return codeValid && (!hasData || (hasData && nullData));
        } else {
            boolean codeValid = response.contains("\"resultCode\":0");
            boolean hasData = response.contains("\"code\":");
            boolean nullData = !response.contains("\"code\":1,\"data\":null")
                    && !response.contains("\"code\":1,\"data\":[]");
            return codeValid && (!hasData || (hasData && nullData));
        }
    }
}
