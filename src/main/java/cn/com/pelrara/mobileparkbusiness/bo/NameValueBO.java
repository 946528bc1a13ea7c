package cn.com.pelrara.mobileparkbusiness.bo;

/**
 * 名称与值，可合成一个字符串存储
 */
public class NameValueBO {
    private static final String SPLIT = "\u0001";
    private String name;
    private String value;

    public NameValueBO(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * 由 toSplitStr 得到的字符串还原
     */
    public NameValueBO(String splitStr) {
        int index = splitStr.indexOf(SPLIT);
        this.name = index < 0 ? splitStr : splitStr.substring(0, index);
        this.value = index < 0 ? "" : splitStr.substring(index + SPLIT.length());
    }

    public String toSplitStr() {
        return name + SPLIT + value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
