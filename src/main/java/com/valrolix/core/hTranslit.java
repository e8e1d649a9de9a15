/*
 * Transliterates Russian Cyrillic text to Latin letters one character at a time, using a fixed
 * lookup table; hHttpClient applies it before sending a message. The table is filled once when the
 * class loads and is only read afterwards.
 */
package com.valrolix.core;

import java.util.HashMap;
import java.util.Map;

public class hTranslit {
	 /**
	  * Each of the 33 Russian letters is mapped in upper and lower case; some letters share an
	  * output, such as Ш and Щ both giving "Sh", Е, Ё and Э all giving "E", and the hard and soft
	  * signs both an apostrophe.
	  */
	 private static final Map<Character, String> charMap =
	    new HashMap<Character, String>();
    static {
       charMap.put('А', "A");
       charMap.put('Б', "B");
       charMap.put('В', "V");
       charMap.put('Г', "G");
       charMap.put('Д', "D");
       charMap.put('Е', "E");
       charMap.put('Ё', "E");
       // Uppercase letters with two-letter results capitalise only the first letter, so "ЖУК"
       // becomes "ZhUK".
       charMap.put('Ж', "Zh");
       charMap.put('З', "Z");
       charMap.put('И', "I");
       charMap.put('Й', "I");
       charMap.put('К', "K");
       charMap.put('Л', "L");
       charMap.put('М', "M");
       charMap.put('Н', "N");
       charMap.put('О', "O");
       charMap.put('П', "P");
       charMap.put('Р', "R");
       charMap.put('С', "S");
       charMap.put('Т', "T");
       charMap.put('У', "U");
       charMap.put('Ф', "F");
       charMap.put('Х', "H");
       charMap.put('Ц', "C");
       charMap.put('Ч', "Ch");
       charMap.put('Ш', "Sh");
       charMap.put('Щ', "Sh");
       charMap.put('Ъ', "'");
       charMap.put('Ы', "Y");
       charMap.put('Ь', "'");
       charMap.put('Э', "E");
       charMap.put('Ю', "U");
       charMap.put('Я', "Ya");
       charMap.put('а', "a");
       charMap.put('б', "b");
       charMap.put('в', "v");
       charMap.put('г', "g");
       charMap.put('д', "d");
       charMap.put('е', "e");
       charMap.put('ё', "e");
       charMap.put('ж', "zh");
       charMap.put('з', "z");
       charMap.put('и', "i");
       charMap.put('й', "i");
       charMap.put('к', "k");
       charMap.put('л', "l");
       charMap.put('м', "m");
       charMap.put('н', "n");
       charMap.put('о', "o");
       charMap.put('п', "p");
       charMap.put('р', "r");
       charMap.put('с', "s");
       charMap.put('т', "t");
       charMap.put('у', "u");
       charMap.put('ф', "f");
       charMap.put('х', "h");
       charMap.put('ц', "c");
       charMap.put('ч', "ch");
       charMap.put('ш', "sh");
       charMap.put('щ', "sh");
       charMap.put('ъ', "'");
       charMap.put('ы', "y");
       charMap.put('ь', "'");
       charMap.put('э', "e");
       charMap.put('ю', "u");
       charMap.put('я', "ya");
    }    

    public static String translit(String string) {
       StringBuilder transliteratedString = new StringBuilder();
       for (int i = 0; i < string.length(); i++) {
           Character ch = string.charAt(i);
           // Characters outside the table, such as digits, punctuation and Latin letters, are
           // copied unchanged, so "Мир 5" gives "Mir 5".
           String charFromMap = charMap.get(ch);
           if (charFromMap == null) {
               transliteratedString.append(ch);
           } else {
               transliteratedString.append(charFromMap);
           }
       }
       return transliteratedString.toString();
    }
}
