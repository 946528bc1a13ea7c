/*
 * Carries one day's coupon-usage statistic: a date, a packed text of that day's per-coupon records
 * and a total count. The static getDiscountRecordsList unpacks such text into DiscountRecord
 * objects, handing each record to getSingleDiscountRecord. No setter or constructor here assigns
 * the fields.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券统计记录实体类
 */
public class DiscountStatRecord implements Serializable{
    @NonNull
    private static String TAG="DiscountStatRecord";
	private static final long serialVersionUID = -2494148298261087100L;
	private String statDate;//统计日期
    private String discountRecords;//单日优惠券使用情况集合
    private int  toatlNum;//单日优惠券使用总数量

    public String getStatDate() {
        return statDate;
    }

    public String getDiscountRecords() {
        return discountRecords;
    }

    public int getToatlNum() {
        return toatlNum;
    }

    // 记录以"##"分隔，每条记录的字段以"@@"分隔：ID@@名称@@数量
    @Nullable
    public static List<DiscountRecord> getDiscountRecordsList(@Nullable String discountRecords) {
        // Null input returns null, while a non-null string with no "@@" (including "") returns an
        // empty list, so callers must handle both.
        List<DiscountRecord> discountRecordList=null;
        if(discountRecords != null){
            discountRecordList=new ArrayList<>();
            // For "1@@A@@3##2@@B@@5" the split gives two pieces, becoming ID 1 with count "3" and
            // ID 2 with count "5"; pieces without "@@" are skipped, and split drops trailing empty
            // pieces, so a trailing "##" adds nothing.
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
        // A piece with fewer than three fields throws ArrayIndexOutOfBoundsException, e.g.
        // "1@@A@@" splits to ["1","A"]; a non-numeric first field throws NumberFormatException,
        // and either aborts the whole list.
        String temp[]=singleRecord.split("@@");
        return new DiscountRecord(Integer.parseInt(temp[0]),temp[1],String.valueOf(temp[2]));
    }

    @NonNull
    @Override
    public String toString() {
        return "DiscountStatRecord{" +
                "statDate='" + statDate + '\'' +
                ", discountRecords='" + discountRecords + '\'' +
                ", toatlNum=" + toatlNum +
                '}';
    }
}
