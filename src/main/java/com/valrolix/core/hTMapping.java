/*
 * Builds the query URL for one horoscope request from a horoscope type (HT_*) and a day or period
 * id (HD_*) fixed at construction, with the sign id given on each call. The period part comes from
 * hDate, and its format depends on the id: a date code for days, a week number for weeks, a month
 * number for HD_MONTH.
 */
package com.valrolix.core;

public class hTMapping {
		//Horoscope types
		public static final int HT_DAILY = 101;
		public static final int HT_WEEKLY = 102;
		public static final int HT_MONTHLY = 103;
		//Days of horo
		public static final int HD_YESTERDAY = 1000;
		public static final int HD_TODAY = 1001;
		public static final int HD_TOMORROW = 1002;
		public static final int HD_AFTERTOMORROW = 1003;
		public static final int HD_PREVWEEK = 1004;
		public static final int HD_THISWEEK = 1005;
		public static final int HD_NEXTWEEK = 1006;
		public static final int HD_MONTH = 1007;

		private static final String url = "http://stars-feed.example/horoscope/interface.php";
		private int chType;
		private int chDate;
		
		public hTMapping(int chType, int chDate) {
			this.chType = chType;
			this.chDate = chDate;
		}
		
		public String makeUrl(byte signID){
			String curURL = url + "?";
			
			// For sign 3, HT_WEEKLY and HD_THISWEEK this appends "?s=3&t=w&d=" followed by the
			// current week number.
			curURL+="s="+signID+"&t="+makeType()+"&d="+makeDate();
			
			return curURL;
		}
		
		private String makeType(){
			String urlType = new String();
			switch(this.chType){
				case hTMapping.HT_DAILY:
					urlType = "d";
					break;
				case hTMapping.HT_WEEKLY:
					urlType = "w";
					break;
				case hTMapping.HT_MONTHLY:
					urlType = "m";
					break;
				// Unknown types fall back to daily.
				default:
					urlType = "d";
					break;
			}
			return urlType;
		}
		
		private String makeDate(){
			String encDate = new String();
			// An id outside the HD_* set leaves d empty.
			switch(this.chDate){
				case hTMapping.HD_YESTERDAY: encDate = hDate.encodeDate(hDate.TM_PAST);
					break;
				case hTMapping.HD_TODAY: encDate = hDate.encodeDate(hDate.TM_THIS);
					break;
				case hTMapping.HD_TOMORROW: encDate = hDate.encodeDate(hDate.TM_FUTURE);
					break;
				case hTMapping.HD_AFTERTOMORROW: encDate = hDate.encodeDate(hDate.TM_AFTERFUTURE);
					break;
				case hTMapping.HD_PREVWEEK: encDate = hDate.encodeWeek(hDate.TM_PAST);
					break;
				case hTMapping.HD_THISWEEK: encDate = hDate.encodeWeek(hDate.TM_THIS);
					break;
				case hTMapping.HD_NEXTWEEK: encDate = hDate.encodeWeek(hDate.TM_FUTURE);
					break;
				case hTMapping.HD_MONTH: encDate = hDate.encodeMonth();
					break;
			}
			return encDate;
		}
 }
