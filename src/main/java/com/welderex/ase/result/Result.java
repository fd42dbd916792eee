/*
 * Holds only the overall score parsed from an evaluation result.
 */
package com.welderex.ase.result;

/**
 * 语音评测结果。
 */
public class Result {
	public float total_score;        // 总分
}
