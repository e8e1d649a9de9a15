/*
 * Turns the current date, shifted by a day or week offset, into display strings and into the
 * compact codes that hTMapping puts into request URLs. Callers pick the shift either with
 * hTMapping's HD_* day ids (disparseDate) or with this class's TM_* modes (encodeDate,
 * encodeWeek). Every method reads the clock afresh on each call and keeps no state. Russian
 * genitive month names replace the short month symbols so that the "MMM" pattern prints them.
 */
package com.valrolix.core;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Class contain functions for getting string representation of date
 * */
public class hDate {
	/**Translate date to past */
	public static final int TM_PAST = -1;
	/**Date display as present*/
	public static final int TM_THIS = 0;
	/**Translate date to future*/
	public static final int TM_FUTURE = 1;
	/**Translate date to future +1 day*/
	public static final int TM_AFTERFUTURE = 2;

	/**
	 * This method translates day id to time mode offset
	 * @param dateID
	 * */
	private int deformateDate(int dateID){
		
		// Only yesterday, tomorrow and the day after map to a shift; HD_TODAY and every other id,
		// the week and month ids included, fall through to 0, which equals TM_THIS.
		int date = 0;
		switch(dateID){
			case hTMapping.HD_YESTERDAY: date = hDate.TM_PAST;
				break;
			case hTMapping.HD_TOMORROW: date = hDate.TM_FUTURE;
				break;
			case hTMapping.HD_AFTERTOMORROW: date = hDate.TM_AFTERFUTURE;
				break;
		}
		return date;
	}
	
	/**
	 * This method gets number of the digit day as input and return string
	 * representation of date.
	 * @param idType
	 * @return string contain calculated date
	 */
	public static String disparseDate(int idType) {
		String pushingDate;
		DateFormatSymbols symbols = new DateFormatSymbols(); 
		String [] monthNames = {"января","февраля","марта",
						 "апреля","мая","июня" ,
						 "июля","августа","сентября",
						 "октября","ноября","декабря"}; 
		// The genitive forms go in as short months because the pattern below uses "MMM"; all other
		// symbols stay those of the default locale.
		symbols.setShortMonths(monthNames);
		Calendar now = Calendar.getInstance();
		Date rDate = new Date();
		
		// Ids other than the four day ids leave rDate at the current moment, the same as HD_TODAY.
		switch(idType){	
		//Determine uses current date as base
			case hTMapping.HD_YESTERDAY:
				now.add(Calendar.DAY_OF_MONTH, -1);
				rDate = now.getTime();
				break;
			case hTMapping.HD_TODAY:
				break;
			case hTMapping.HD_TOMORROW:
				now.add(Calendar.DAY_OF_MONTH, 1);
				rDate = now.getTime();
				break;
			case hTMapping.HD_AFTERTOMORROW:
				now.add(Calendar.DAY_OF_MONTH, 2);
				rDate = now.getTime();
				break;
		}
		SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("dd MMM yyyy", symbols);
		pushingDate = formatter.format(rDate);
		// Drops a leading zero from the day, so "05 ..." becomes "5 ..."; the month and year part
		// is untouched.
		if (pushingDate.charAt(0)=='0'){
			pushingDate = pushingDate.substring(1, pushingDate.length());
		}
		return pushingDate;	
	}
	
	/**
	 * Return string with current date 
	 * */
	public static String curDate() {
		// Follows the same rules as disparseDate for HD_TODAY: genitive month name and no leading
		// zero on the day.
		String pushingDate;
		Calendar now = new GregorianCalendar();
		DateFormatSymbols symbols = new DateFormatSymbols(); 
		String [] monthNames = {"января","февраля","марта",
						 "апреля","мая","июня" ,
						 "июля","августа","сентября",
						 "октября","ноября","декабря"};
		symbols.setShortMonths(monthNames);
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("dd MMM yyyy", symbols);
		pushingDate = formatter.format(now.getTime());
		if (pushingDate.charAt(0)=='0'){
			pushingDate = pushingDate.substring(1, pushingDate.length());
		}

		return pushingDate;
	}
	
	public static String getCurDate() {
		String pushingDate;
		Calendar now = new GregorianCalendar();
		SimpleDateFormat formatter;
		// Day, month and four-digit year, each zero-padded and with no separators.
		formatter = new SimpleDateFormat("ddMMyyyy");
		pushingDate = formatter.format(now.getTime());
		return pushingDate;
	}
	
	/**
	 * Return date shifted by time mode as yyyyMMdd string
	 * */
	public static String encodeDate(int TIME_MODE) {
		String eodDate;

		Calendar now = Calendar.getInstance();
		Date rDate = new Date();
		
		// TM_THIS keeps the current date; unknown modes do too.
		switch(TIME_MODE){
			case hDate.TM_PAST:
				now.add(Calendar.DAY_OF_MONTH, -1);
				rDate = now.getTime();
				break;
			case hDate.TM_THIS:
				break;
			case hDate.TM_FUTURE:
				now.add(Calendar.DAY_OF_MONTH, 1);
				rDate = now.getTime();
				break;
			case hDate.TM_AFTERFUTURE:
				now.add(Calendar.DAY_OF_MONTH, 2);
				rDate = now.getTime();
				break;
		}
		SimpleDateFormat formatter;
		// Year, month and day run together and zero-padded, so for four-digit years the codes sort
		// in date order; hTMapping sends this as the d= value for daily requests.
		formatter = new SimpleDateFormat("yyyyMMdd");
		eodDate = formatter.format(rDate);
		return eodDate;
	}
	
	public static String encodeWeek(int TIME_MODE){
		String eowDate;
				
		Calendar now = Calendar.getInstance();
		Date rDate = new Date();
		
		switch(TIME_MODE){
			case hDate.TM_PAST:
				now.add(Calendar.DAY_OF_MONTH, -7);
				rDate = now.getTime();	
				break;
			case hDate.TM_THIS:
				now.add(Calendar.DAY_OF_MONTH, 0);
				rDate = now.getTime();
				break;
			case hDate.TM_FUTURE:
				now.add(Calendar.DAY_OF_MONTH, 7);
				rDate = now.getTime();
				break;
			case hDate.TM_AFTERFUTURE:
				now.add(Calendar.DAY_OF_MONTH, 7);
				rDate = now.getTime();
				break;
		}
		SimpleDateFormat formatter;
		// "w" prints the week of year of the shifted date by the default locale's calendar rules,
		// without padding (7, not 07); late December can print 1 when that date falls in the next
		// year's first week.
		formatter = new SimpleDateFormat("w");
		eowDate = formatter.format(rDate);
		return eowDate;
	}
	
	public static String encodeMonth() {		
		String eomDate;
		Calendar now = Calendar.getInstance();
		SimpleDateFormat formatter;
		// Two-digit current month, 01 to 12, used as the d= value for monthly requests.
		formatter = new SimpleDateFormat("MM");
		eomDate = formatter.format(now.getTime());
		return eomDate;
	}
	/**
	 * Return month name by its number
	 * */
	public static String getMonthString(int month){
		String monthString;
		// Months count from 1, unlike Calendar.MONTH which starts at 0; names are nominative, and
		// any value outside 1 to 12 yields the literal "error".
		switch (month){
		case(1): monthString = "Январь";
			break;
		case(2): monthString = "Февраль";
			break;
		case(3): monthString = "Март";
			break;
		case(4): monthString = "Апрель";
			break;
		case(5): monthString = "Май";
			break;
		case(6): monthString = "Июнь";
			break;
		case(7): monthString = "Июль";
			break;
		case(8): monthString = "Август";
			break;
		case(9): monthString = "Сентябрь";
			break;
		case(10): monthString = "Октябрь";
			break;
		case(11): monthString = "Ноябрь";
			break;
		case(12): monthString = "Декабрь";
			break;
		default: monthString = "error";
		}
		return monthString;
	}
	
	/**
	 * Calculates week number of the given date via its Julian day number
	 * */
	public static int DateToNWeek(int Y, int M, int D){
		// A is 1 for January and February and 0 otherwise, so those months count as months 10 and
		// 11 of the previous year (M=1 gives M1=10, M=3 gives M1=0), putting the leap day at the
		// end of the shifted year.
		int A = (14 - M) / 12;
		int Y1 = Y + 4800 - A;
		int M1 = (12 * A) + M - 3;
		// J is the Julian day number: 365 days per shifted year plus the leap corrections by 4,
		// 100 and 400.
		int J = (((153 * M1) + 2) / 5) + D + (365 * Y1)+
		(Y1 / 4) - (Y1 / 100) + (Y1 / 400) - 32045;
		// Subtracting J%7 aligns J to a fixed weekday; the remainders by 146097, 36524 and 1461
		// days (400, 100 and 4 years) leave a day within a 4-year cycle, L is 1 only on its last
		// day (1460), and d1 is the day of the counted year, so WN starts at 1.
		int d4 = (J + 31741 - (J % 7)) % 146097 % 36524 % 1461;
		int L = d4 / 1460;
		int d1 = ((d4 - L) % 365) + L;
		int WN = (d1 / 7 + 1);
	    return WN;
	}
}
