package cn.com.pelrara.mobileparkbusiness.common.view;

import cn.com.pelrara.mobileparkbusiness.common.utils.Char2Big;

/**
 * 输入的小写字母显示为大写
 */
public class AllCapTransformationMethod extends Char2Big {
}
