package cn.telleto.android.digitize.pojo

/**
 * @param name msec
 * @param start   start seqFrame at the duration tStart
 * @param count   num seqFrame from the duration tStart
 */
class UwidNameIndexInfo(var name: String, var start: Int, var count: Int) {

    /**
     * 判断index是否落在时序秒index范围
     * index指 videoDuration/4(videoDuration指视频时长，单位: 毫秒，频率: 秒/4)
     */
    fun fitIndexDuration(index: Int): Boolean {
        // Both bounds use integer division and are inclusive: start 10, count 7 accepts indexes 2
        // to 4.
        val tmpStart: Int = start / 4
        return index <= (start + count) / 4 && tmpStart <= index
    }
}
