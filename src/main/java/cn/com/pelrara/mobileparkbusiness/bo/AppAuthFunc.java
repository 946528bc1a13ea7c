package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;

/**
 * 认证身份的功能
 */
public class AppAuthFunc implements Serializable {
}
