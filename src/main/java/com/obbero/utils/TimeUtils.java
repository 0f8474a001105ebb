/*
 * Formats epoch-millisecond timestamps into display strings and computes calendar-day gaps, all in
 * the default time zone through SimpleDateFormat and Calendar. The relative formatters (showTime,
 * showDynamicTime, showWxDynamic) first compare the timestamp's year with the current year using
 * getYear. For a time in the current year they call newchajitian, which builds midnight calendars
 * for today and for the timestamp's date from getYear, getyue and getDay, and passes them to
 * getAbsDayDiff. The other helpers map weekday and month numbers to Chinese labels, parse date
 * strings, and split a millisecond span into days, hours, minutes and seconds. No state is shared
 * apart from the DAY_MILLSECONDS constant.
 */
package com.obbero.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	/**
	 * Milliseconds in 24 hours (24*60*60*1000); used to turn midnight-to-midnight gaps into day
	 * counts and to split spans in getTimeSpacing.
	 */
	public static final long DAY_MILLSECONDS = 86400000;
	
	public static String showTime(long startime) {

		String showtimeString = "";
		
		int current_year = Integer.parseInt(getYear(System.currentTimeMillis()));
		
		int year = Integer.parseInt(getYear(startime));

		// getDateEN uses the same "yyyy-MM-dd HH:mm" pattern, so both branches produce the same
		// layout.
		if(current_year>year)
		{
			showtimeString=getDateEN(startime);
		}
		else{
			
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			showtimeString = dateFormat.format(new Date(startime));
		}
		
		return showtimeString;
	}

	/**
	 * 
	 * <b>function：</b>动态显示时间
	 * <p>
	 */
	public static String showDynamicTime(long startime) {

		String showtimeString = "";
		
		int current_year = Integer.parseInt(getYear(System.currentTimeMillis()));
		
		int year = Integer.parseInt(getYear(startime));

		if(current_year>year)
		{
			showtimeString=getDateEN(startime);
		}
		else{
			
			// newchajitian counts days from the timestamp's date to today, so a later date in the
			// current year gives a negative count, matches no branch and leaves the empty string.
			// Example: posted March 3, today March 5 gives 2 and "前天".
			if (newchajitian(startime) == 0)

				showtimeString = "今天";
			else if (newchajitian(startime) == 1)

				showtimeString = "昨天";
			else if (newchajitian(startime) == 2)

				showtimeString = "前天";
			else if (newchajitian(startime) > 2)

			{
				int day = getDay(startime);
				
				int yue = getyue(startime);
				
				if(day < 10)
				{
					// The day is padded to two digits and followed directly by the month number,
					// so day 5 of month 3 gives "053月".
					showtimeString = "0"+day+yue+"月";
				}
				else{
					
					showtimeString = ""+day+yue+"月";
				}
				
			}
			
		}

		return showtimeString;
	}
	
	/**
	 * Maps 1 to 12 onto Chinese month names; any other value returns the empty string.
	 */
	public static String dayForJiYue(int date) {
		String yue = "";
		switch (date) {
		case 1:
			yue = "一月";
			break;

		case 2:
			yue = "二月";
			break;

		case 3:
			yue = "三月";
			break;

		case 4:
			yue = "四月";
			break;

		case 5:
			yue = "五月";
			break;

		case 6:
			yue = "六月";
			break;

		case 7:
			yue = "七月";
			break;

		case 8:
			yue = "八月";
			break;

		case 9:
			yue = "九月";
			break;

		case 10:
			yue = "十月";
			break;

		case 11:
			yue = "十一月";
			break;

		case 12:
			yue = "十二月";
			break;

		default:
			break;
		}

		return yue;
	}
	
	public static String showWxDynamic(long startime)
	{
		String showtimeString = "";
		
		int current_year = Integer.parseInt(getYear(System.currentTimeMillis()));
		
		int year = Integer.parseInt(getYear(startime));

		if(current_year>year)
		{
			showtimeString = getNianyueri(startime);
		}
		else{
			
			if (newchajitian(startime) == 0)
			{
				long time = System.currentTimeMillis() - startime;
				
				// Within today, the elapsed milliseconds pick the unit. For example, 125000 ms is
				// not under 60000 but is under 3600000, so it gives 125000/1000/60 = 2 and "2分钟前".
				if(time < 1000*60)
				{
					int sss = (int)(time /1000);
					showtimeString = sss + "秒前";
				}
				else if(time < 1000*60*60)
				{
					int fff = (int)(time / 1000 / 60);
					//小于一小时
					showtimeString = fff + "分钟前";
				}
				else
				{
					//此时此刻-发表时间 = 几个小时前
					int shishi = getShi(System.currentTimeMillis())- getShi(startime);
					
					// The hour count is a difference of hour-of-day fields, not of elapsed time,
					// so a post at 13:50 viewed at 15:10 shows 2 hours although 80 minutes passed.
					showtimeString = shishi + "小时前";
				}

			}
			else if (newchajitian(startime) == 1)

				showtimeString = "昨天";
			else if (newchajitian(startime) > 1)

			{
				showtimeString = newchajitian(startime) + "天前";
				
			}
			
		}
		
		return showtimeString;
	}
	
	/**
	 * Parses a "yyyy-MM-dd" string and throws if it does not match that pattern.
	 */
	public static int dayForWeek(String pTime) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(format.parse(pTime));
		// Calendar numbers Sunday as 1 through Saturday as 7; this remaps so Monday is 1 and
		// Sunday is 7. For example, Wednesday (4) becomes 3.
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			return 7;
		} else {
			return c.get(Calendar.DAY_OF_WEEK) - 1;
		}
	}

	public static String getDate(long time) {
		String date1 = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		date1 = dateFormat.format(new Date(time));
		return date1;
	}

	/**
	 * Values outside 1 to 7 keep the initial "一"; 7 gives "天", which pairs with dayForWeek
	 * returning 7 for Sunday.
	 */
	public static String xingqiji(int ji) {
		String strJiString = "一";
		switch (ji) {
		case 1:
			strJiString = "一";
			break;

		case 2:
			strJiString = "二";
			break;

		case 3:
			strJiString = "三";
			break;

		case 4:
			strJiString = "四";
			break;

		case 5:
			strJiString = "五";
			break;

		case 6:
			strJiString = "六";
			break;

		case 7:
			strJiString = "天";
			break;

		default:
			break;
		}

		return strJiString;
	}

	/**
	 * Takes a boxed Long, so a null argument throws NullPointerException at longValue.
	 */
	public static String getYear(Long time) {
		String date1 = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
		date1 = dateFormat.format(new Date(time.longValue()));
		return date1;
	}
	
	public static String getDateEN(long time) {
		String date1 = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		date1 = dateFormat.format(new Date(time));
		return date1;
	}
	
	/**
	 * Returns the month as 1 to 12, so callers that feed a Calendar must subtract one, as
	 * newchajitian does.
	 */
	public static int getyue(long time) {
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM");
		
		String date1 = dateFormat.format(new Date(time));
		
		return Integer.parseInt(date1);
	}

	/***
	 * 返回两天之间的相差的天数
	 */
	public static int getAbsDayDiff(Calendar calStart, Calendar calEnd) {
		final Calendar start = (Calendar) calStart.clone();
		final Calendar end = (Calendar) calEnd.clone();

		// 把小时数、分钟数与秒归零，更聚焦于时间相差
		start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH),
				start.get(Calendar.DATE), 0, 0, 0);
		start.set(Calendar.MILLISECOND, 0);
		end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH),
				end.get(Calendar.DATE), 0, 0, 0);
		end.set(Calendar.MILLISECOND, 0);
		// The result is signed (end minus start) and negative when end is earlier. It is rounded,
		// so a day of 23 or 25 hours across a daylight saving change still counts as one.
		final long diffTime = end.getTimeInMillis() - start.getTimeInMillis();
		return (int) Math.round((double) diffTime / DAY_MILLSECONDS);
	}

	/***
	 * 返回给定时间与今天相差的天数
	 * 
	 * @param lstartTime 毫秒时间戳
	 */
	public static long newchajitian(Long lstartTime) {
		Calendar c1 = Calendar.getInstance();
		int year = c1.get(Calendar.YEAR);
		int yue = c1.get(Calendar.MONTH);
		int ri = c1.get(Calendar.DAY_OF_MONTH);

		// Only the hour and minute are cleared here; getAbsDayDiff clears the seconds and
		// milliseconds.
		c1.set(year, yue, ri, 0, 0);

		Calendar c2 = Calendar.getInstance();

		int lyear = Integer.parseInt(getYear(lstartTime));
		int lyue = getyue(lstartTime);
		int lri = getDay(lstartTime);

		// Calendar months are zero-based, hence the minus one on getyue's value.
		c2.set(lyear, lyue - 1, lri, 0, 0);

		// The timestamp's date is the start and today is the end, so past dates give positive
		// counts and future dates negative ones.
		return getAbsDayDiff(c2, c1);
	}

	public static int getDay(long time) {

		SimpleDateFormat dateFormat = new SimpleDateFormat("dd");

		String date1 = dateFormat.format(new Date(time));

		return Integer.parseInt(date1);
	}

	public static String getShiFen(long time) {
		String date1 = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		date1 = dateFormat.format(new Date(time));
		return date1;
	}
	
	public static int getShi(long time) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
		String date1 = dateFormat.format(new Date(time));
		return Integer.parseInt(date1);
	}

	public static String getNianyueri(long time) {
		String date1 = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		date1 = dateFormat.format(new Date(time));
		return date1;
	}

	public static String getNianyueri(long time,String format) {
		String date1 = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		date1 = dateFormat.format(new Date(time));
		return date1;
	}

	/**
	 * Returns the absolute millisecond distance between the parsed time and a fixed parsed
	 * reference string. Either order of the two gives a non-negative value. A string not matching
	 * "yyyy-MM-dd HH:mm" throws ParseException.
	 */
	public static long getTimestamp(String time)
			throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		Date startDate = format.parse(time);
		Date endDate = format.parse("1970-01-01 08:00");
		long lc = endDate.getTime() - startDate.getTime();
		return lc > 0 ? (endDate.getTime() - startDate.getTime()) : (startDate
				.getTime() - endDate.getTime());
	}

	/**
	 * 
	 * <b>function：</b> 获取时间差(开始和结束时间)
	 * <p>
	 * 
	 */
	public static String getTimeSpacing(String startTime, String endTime) {
		String time = "";
		// Both arguments must be decimal millisecond strings; a non-numeric value makes
		// Long.parseLong throw NumberFormatException. An empty argument or a non-positive span
		// yields all zeros.
		if ((!TextUtils.isEmpty(startTime)) && (!TextUtils.isEmpty(endTime))) {
			long timeSpac = Long.parseLong(endTime)
					- Long.parseLong(startTime);
			if (timeSpac <= 0) {

				time = "0天0小时0分0秒";

			} else {
				// Each unit subtracts what the larger units already took. For example, 90061000 ms
				// gives day 1, hour 25-24=1, min 1501-1440-60=1 and s 90061-86400-3600-60=1, that
				// is "1天1小时1分1秒".
				long day = timeSpac / DAY_MILLSECONDS;
				long hour = timeSpac / (60 * 60 * 1000) - (day * 24);
				long min = ((timeSpac / (60 * 1000)) - day * 24 * 60 - hour * 60);
				long s = (timeSpac / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
				time = day + "天" + hour + "小时" + min + "分" + s + "秒";
			}
		} else {

			time = "0天0小时0分0秒";
		}

		return time;
	}
}
