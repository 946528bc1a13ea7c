/*
 * Lists the date patterns used with SimpleDateFormat-style formatting, and each constant returns
 * its own pattern from toString.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

/**
 * 日期格式
 */
public enum Format {
    DATA_FORMAT_YMDHMS_EN("yyyy-MM-dd HH:mm:ss"),
    DATA_FORMAT_YMDHM_EN("yyyy-MM-dd HH:mm"),
    DATA_FORMAT_YMD_EN("yyyy-MM-dd"),
    DATA_FORMAT_YM_EN("yyyy-MM"),
    DATE_FORMAT_MD_EN("MM-dd"),
    DATE_FORMAT_Y_EN("yyyy");

    private final String pattern;

    Format(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Returning the pattern lets callers pass Format.X.toString() where a pattern string is
     * expected, as XListView.setRefreshTime does.
     */
    @Override
    public String toString() {
        return pattern;
    }
}
