package cn.brirovia.alarmalert.utils;

import cn.brirovia.alarmalert.db.AlarmBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide alarm list shared by every caller. It lives only in memory, so it is empty again
 * after the process restarts.
 */
public class SaveUtil {

	/**
	 * use for save alarm to list
	 */
	public static List<AlarmBean> beanlist = new ArrayList<AlarmBean>();
	
}
