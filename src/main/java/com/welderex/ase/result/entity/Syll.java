/*
 * Holds one syllable's speech-assessment result: frame span, scores, error codes, phones and
 * symbol. getStdSymbol maps each space-separated part of content through Phone.getStdSymbol and
 * joins the results in order.
 */
package com.welderex.ase.result.entity;

import welderex.callback.ComposeUtils;

import java.util.ArrayList;

/**
 * 语音评测获得的句子的音节评分。
 */
public class Syll{
	public String content;           // 音节文本
	public int    beg_pos;           // 音节起始帧号
	public int    end_pos;           // 音节结束帧号
	public int    dp_message;        // 音节检错信息，0为正常
	public float syll_score;         // 准确度得分
	public int    syll_accent;       // 基于加权后得分的重音等级
	public ArrayList<Phone> phones; // 音节内分音素数据
	public int    serr_msg;          // 句子检错信息，0为正常
	public int    time_len;          // 音节持续时间长度
	public String symbol;            // 音标

	/**
	 * A null content throws NullPointerException from split.
	 */
	public String getStdSymbol(){
		String joined="";
		for(String c: content.split(" ")){
			String partSymbol = Phone.getStdSymbol(c);
			joined = ComposeUtils.newBuilderWith(joined).append(partSymbol).toString();
		}
		return joined;
	}
}
