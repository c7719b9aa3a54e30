/*
 * Static helpers turn millisecond timestamps into Chinese relative-time labels and threshold
 * flags, each measured against System.currentTimeMillis(). getDiffTime uses elapsed whole days,
 * hours and minutes. getChatDiffTime and getDiffTime2 use calendar days in the default time zone
 * through getDayDiff. The isTimeDistance methods compare elapsed time with fixed spans of a day, a
 * week and 30 days.
 */
package me.dalmero.ydmx.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class TimesTools {

	/**
	 * Elapsed time is truncated to the largest whole unit: 90 minutes gives 1 hour, 59 seconds
	 * gives the just-now label, and more than 30 days gives the one-month label; a future
	 * timestamp leaves a negative remainder and also gives the just-now label.
	 */
	public static String getDiffTime(long timestamp) {
		String time = "";
		long diff = System.currentTimeMillis() - timestamp;
		long days = diff / (1000 * 60 * 60 * 24);
		if (days <= 0) {
			long hours = (diff - days * (1000 * 60 * 60 * 24))
					/ (1000 * 60 * 60);
			if (hours <= 0) {
				long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours
						* (1000 * 60 * 60))
						/ (1000 * 60);
				if (minutes <= 0) {
					time = "刚刚";
				} else {
					time = minutes + "分钟前";
				}
			} else {
				time = hours + "小时前";
			}
		} else {
			if (days > 30) {
				time = "1个月前";
			} else {
				time = days + "天前";
			}
		}

		return time;
	}

	/**
	 * 两个时间之间相差的日历天数（按本地时区）
	 */
	private static int getDayDiff(long now, long timestamp) {
		TimeZone tz = TimeZone.getDefault();
		long nowDay = (now + tz.getOffset(now)) / (1000 * 60 * 60 * 24);
		long thenDay = (timestamp + tz.getOffset(timestamp)) / (1000 * 60 * 60 * 24);
		return (int) (nowDay - thenDay);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getChatDiffTime(long timestamp) {
		String time = "";

		long diff = System.currentTimeMillis() - timestamp;
		long diff_ = 15 * 60 * 1000;
		if (diff > diff_) {
			int day_diff = getDayDiff(System.currentTimeMillis(), timestamp);
			if (day_diff < 1) {
				SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
				time = "今天 " + sDateFormat.format(timestamp);
			} else if (day_diff == 1) {
				SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
				time = "昨天 " + sDateFormat.format(timestamp);
			} else {
				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				time = sDateFormat.format(timestamp);
			}
		}
		return time;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDiffTime2(long timestamp) {
		String time = "";
		long diff = System.currentTimeMillis() - timestamp;
		long days = diff / (1000 * 60 * 60 * 24);
		// Under 24 elapsed hours the calendar day picks today or yesterday; from 24 up to 48 hours
		// always yesterday; 48 hours or more gives an empty string.
		if (days < 1) {
			int day_diff = getDayDiff(System.currentTimeMillis(), timestamp);
			if (day_diff < 1) {
				time = "今天";
			} else
				time = "昨天";
		} else if (days == 1)
			time = "昨天";
		return time;
	}

	/**
	 * True from 19:00 through 06:59 local time.
	 */
	public static boolean isNightOrDay() {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		if ((hour >= 19 && hour <= 23) || (hour >= 0 && hour < 7))
			return true;
		return false;
	}

	/***
	 * 两个时间之间的距离是否在一天之内
	 * 
	 * @param lastGetDataTime
	 * @return
	 */
	public static int isTimeDistanceDayNow(long lastGetDataTime) {
		// Returns 1 only when more than one day has elapsed; returns -1 within the span, for a
		// future time, or for zero.
		int result = -1;
		if (lastGetDataTime == 0) {
			return result;
		}
		long oneDay = 24*60 * 60 * 1000;
		long distanceTime = System.currentTimeMillis()-lastGetDataTime;
		if (distanceTime > oneDay) {
			result = 1;
		}
		return result;
	}
	/***
	 * 两个时间之间的距离是否在一周之内
	 * 
	 * @param lastGetDataTime
	 * @return
	 */
	public static int isTimeDistanceOneWeekNow(long lastGetDataTime) {
		int result = -1;
		if (lastGetDataTime == 0) {
			return result;
		}
		// 604800000 ms fits in int, so this product does not overflow.
		long oneDay = 24*60*7 * 60 * 1000;
		long distanceTime = System.currentTimeMillis()-lastGetDataTime;
		if (distanceTime > oneDay) {
			result = 1;
		}
		return result;
	}
	/***
	 * 两个时间之间的距离是否在一月之内
	 * 
	 * @param lastGetDataTime
	 * @return
	 */
	public static int isTimeDistanceOneMouthNow(long lastGetDataTime) {
		int result = -1;
		if (lastGetDataTime == 0) {
			return result;
		}
		// 30 days is 2592000000 ms, above the int maximum, so the long literal keeps the product
		// from overflowing.
		long oneDay = 24L*60*30 * 60 * 1000;
		long distanceTime = System.currentTimeMillis()-lastGetDataTime;
		if (distanceTime > oneDay) {
			result = 1;
		}
		return result;
	}

}
