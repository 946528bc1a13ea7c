/*
 * Carries one day's coupon statistic whose total is a BigDecimal amount rather than an int count,
 * alongside a date and a packed text of per-coupon values. Its static getDiscountRecordsList and
 * helper parse "##"-separated records of "@@"-separated ID, name and value into DiscountRecord
 * objects, by the same rules as DiscountStatRecord's parser.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券统计记录实体类
 */
public class DiscountValueStatRecord implements Serializable{
    @NonNull
    private static String TAG="DiscountStatRecord";
	private static final long serialVersionUID = -2494148298261087100L;
	private String statDate;//统计日期
    private String discountValues;//单日优惠券使用情况集合
    /**
     * BigDecimal keeps decimal amounts exact, e.g. 0.1 plus 0.2 gives 0.3, unlike double; it is
     * null when never set.
     */
    private BigDecimal toatlNum;

    public String getStatDate() {
        return statDate;
    }

    public String getDiscountValues() {
        return discountValues;
    }

    public  BigDecimal getToatlNum() {
        return toatlNum;
    }
    @Nullable
    public static List<DiscountRecord> getDiscountRecordsList(@Nullable String discountRecords) {
        // Null input gives null; non-null input without "@@" gives an empty list, and a value such
        // as "12.5" stays text in the record's count field.
        List<DiscountRecord> discountRecordList=null;
        if(discountRecords != null){
            discountRecordList=new ArrayList<>();
            if(discountRecords.contains("##")){
                String temp[]=discountRecords.split("##");
                for(String tempSingle:temp){
                    if(tempSingle.contains("@@")){
                        discountRecordList.add(getSingleDiscountRecord(tempSingle));
                    }
                }
            }else{//当只有一条数据
                if(discountRecords.contains("@@")){
                    discountRecordList.add(getSingleDiscountRecord(discountRecords));
                }
            }
        }
        return discountRecordList;
    }
    @NonNull
    private static  DiscountRecord getSingleDiscountRecord(@NonNull String singleRecord){
        // Each record needs three fields; "5@@B@@" throws ArrayIndexOutOfBoundsException because
        // split drops the trailing empty field, and a non-numeric ID throws NumberFormatException,
        // ending the whole parse.
        String temp[]=singleRecord.split("@@");
        return new DiscountRecord(Integer.parseInt(temp[0]),temp[1],String.valueOf(temp[2]));
    }

    @NonNull
    @Override
    public String toString() {
        return "DiscountStatRecord{" +
                "statDate='" + statDate + '\'' +
                ", discountRecords='" + discountValues + '\'' +
                ", toatlNum=" + toatlNum +
                '}';
    }
}
