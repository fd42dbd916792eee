/*
 * Builds a static lookup from iflytek phone symbols to standard phonetic symbols once, at class
 * load, and answers lookups against it.
 */
package com.welderex.ase.result.entity;

import java.util.HashMap;

/**
 * 语音评测获得的音素。
 */
public class Phone {

	/** iflytek 英文音素符号到标准音标的对照。 */
	private static final HashMap<String, String> STD_SYMBOLS = new HashMap<>();

	static {
		String[] pairs = {
				"aa", "ɑː", "oo", "ɒ", "ae", "æ", "ah", "ʌ", "ao", "ɔː", "aw", "aʊ", "ax", "ə",
				"ay", "aɪ", "eh", "e", "er", "ɜː", "ey", "eɪ", "ih", "ɪ", "iy", "iː", "ow", "əʊ",
				"oy", "ɔɪ", "uh", "ʊ", "uw", "uː", "ar", "eə", "ir", "ɪə", "ur", "ʊə",
				"ch", "tʃ", "dh", "ð", "hh", "h", "jh", "dʒ", "ng", "ŋ", "sh", "ʃ", "th", "θ",
				"zh", "ʒ", "y", "j", "tr", "tr", "dr", "dr", "ts", "ts", "dz", "dz"
		};
		// Reads the array two at a time as key then value, so its length must stay even; for
		// example "aa" maps to "ɑː".
		for (int i = 0; i < pairs.length; i += 2) {
			STD_SYMBOLS.put(pairs[i], pairs[i + 1]);
		}
	}

	/**
	 * 返回音素符号对应的标准音标；没有对照的符号（如 b、d、k）原样返回。
	 */
	public static String getStdSymbol(String symbol) {
		String std = STD_SYMBOLS.get(symbol);
		return std == null ? symbol : std;
	}
}
