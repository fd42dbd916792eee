/*
 * Pull-parses the whole string in one pass and returns a Result only if an evaluation node appears
 * inside rec_paper; otherwise it returns null.
 */
package com.welderex.ase.result.xml;

import android.util.Xml;

import com.welderex.ase.result.Result;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * 解析 iflytek 语音评测的 xml 结果：取 rec_paper 下评测节点（read_syllable、read_word、
 * read_sentence、read_chapter）的 total_score。
 */
public class XmlResultParser {

	public Result parse(String xml) throws Exception {
		XmlPullParser pullParser = Xml.newPullParser();
		pullParser.setInput(new StringReader(xml));
		Result result = null;
		boolean inRecPaper = false;
		int eventType = pullParser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = pullParser.getName();
				if ("rec_paper".equals(name)) {
					inRecPaper = true;
				} else if (inRecPaper && result == null && ("read_syllable".equals(name) || "read_word".equals(name)
						|| "read_sentence".equals(name) || "read_chapter".equals(name))) {
					result = new Result();
					String score = pullParser.getAttributeValue(null, "total_score");
					// A missing attribute gives 0, total_score="3.5" gives 3.5, and a non-numeric
					// value throws NumberFormatException.
					result.total_score = score == null ? 0f : Float.parseFloat(score);
				}
			} else if (eventType == XmlPullParser.END_TAG && "rec_paper".equals(pullParser.getName())) {
				inRecPaper = false;
			}
			eventType = pullParser.next();
		}
		return result;
	}
}
