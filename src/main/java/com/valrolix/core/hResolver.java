/*
 * Downloads a horoscope XML document and flattens it into two string maps, one for the text
 * sections under root and one for the luck ratings. The hGet*Array methods then read those maps
 * back in fixed key orders. getHoroscopes must run first and sets haveError, errMsg and period.
 * The maps and flags persist on the instance across calls, and haveError is never cleared once
 * set.
 */
package com.valrolix.core;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class hResolver {
	
	private HashMap<String, String> hDataArray = new HashMap<String, String>();
	private HashMap<String, String> hLuckArray = new HashMap<String, String>();
	private String            period = "";
	public  boolean           haveError;
	public  boolean           issetLuck  = false;
	public  String            errMsg;
						      
	public boolean getHoroscopes(String sourceURL){
		try {
			Document doc = getDocument(sourceURL);
			
			NodeList error = doc.getElementsByTagName("error");
			
			// An error element takes precedence: its first text node becomes errMsg and no data is
			// read.
			if (error.getLength()!=0){
				this.haveError = true;
				this.errMsg = error.item(0).getFirstChild().getNodeValue();
				return false;
			}
			else{
				NodeList period = doc.getElementsByTagName("period");
				if (period.getLength()!=0){
					this.period = period.item(0).getFirstChild().getNodeValue();
				}
				
				NodeList nodes = doc.getElementsByTagName("root");
		        // Any missing piece, such as an absent root or an element with no text, throws
		        // here or below and ends in the catch with "Unknown error".
		        NodeList items = nodes.item(0).getChildNodes();
				if(items.getLength()!=0) {
		            for (int i=0; i < items.getLength(); i++){
		            	if(items.item(i).getNodeName().equals("luck")){
		            		NodeList luck = items.item(i).getChildNodes();
		            		if (luck.getLength()!=0){
		                		this.issetLuck = true;
		            			for (int j=0; j < luck.getLength(); j++) {
		            				// Each luck child is stored by tag name with its untrimmed
		            				// text; trimming happens later in hGetLuckArray.
		            				this.hLuckArray.put(luck.item(j).getNodeName(), luck.item(j).getFirstChild().getNodeValue());
		            			}	 
		            		}
		            	}
		            	else{
			                // Other children are keyed by tag name, so a repeated tag keeps only
			                // its last value.
			                this.hDataArray.put(items.item(i).getNodeName(), items.item(i).getFirstChild().getNodeValue().trim());
		            	}
		            }	
		            return true;
				}
				else {
					this.haveError = true;
					this.errMsg = "Dataget error";
					return false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			this.haveError = true;
			this.errMsg = "Unknown error"; 
			return false;
		}
	}
	
	public String[] hGetDailyArray(){
		String[] key = {"common", "love", "health", "bussines", "erotic", "cook", "mobile", "anti"};
		return parseHash(hDataArray, key);	
	}
	
	public String[] hGetLuckArray(){	
		// Ten placeholders, one per luck key, returned unchanged when the response had no luck
		// element.
		String[] r = {"undef", "undef", "undef","undef", "undef", "undef", "undef", "undef", "undef", "undef"};
		if(this.issetLuck){
			String[] key = {"person", "finance", "travel", "family", "love","health", "education", "danger", "work", "friends"};
			r = parseHash(hLuckArray, key);
			for(int i = 0; i < 10; i++) 
				r[i] = changeNeutro(r[i].trim());
		}
		return r;
	}
	
	public String[] hGetWeeklyArray(){
		String[] key = {"common", "love", "health", "bussines", "erotic", "shop", "car", "beauty", "gold"};
		return parseHash(hDataArray, key);	
	}
	
	public String[] hGetMonthlyArray(){
		String[] key = {"common", "love", "family", "health", "career"};
		return parseHash(hDataArray, key);
	}
	
	private String[] parseHash(HashMap<String, String> hash, String[] keys){
		int count = keys.length;
		String[] res = new String[count];
		// After any error every slot stays null; otherwise a key absent from the map also gives
		// null in its slot, so callers must expect nulls.
		if (this.haveError!=true) {
			for(int i=0; i<count; i++){
				res[i] = hash.get(keys[i]);
			}
		}
		return res;
	}
	
	private String changeNeutro(String luck) {
		
		// A rating of exactly "0" becomes a degree sign; any other rating passes through trimmed.
		return luck.equals("0")? "°": luck.trim();
	}
	
	public String getWeek(){
		return this.period;
	}
	
	public static Document getDocument(String url) throws MalformedURLException, IOException, Exception
	{
		URL u = new URL(url); 
		URLConnection conn = u.openConnection();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Do not resolve external entities from downloaded XML
		try {
			// Turning off external entities stops the parser from loading files or URLs named
			// inside the downloaded XML; a parser that lacks these features throws, and it keeps
			// its defaults.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
		}
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = null; 
		InputStream inputStream = null;
		try{
			inputStream = conn.getInputStream();
			doc = builder.parse(inputStream);
		}
		finally{ if(inputStream != null ) inputStream.close(); }
		return doc;
	}
}
