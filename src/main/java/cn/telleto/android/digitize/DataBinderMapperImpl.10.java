package cn.telleto.android.digitize;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to internal layout ids.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(376);

    // Maps binding ids to their property names.
    public static class InnerBrLookup {
        /**
         * Capacity 86 matches the entries below exactly: keys 0 through 85 with no gaps, so
         * filling it never grows the array. A new id needs its own key, because putting an
         * existing key replaces that name.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(86);

        static {

            // The order of puts does not matter, since SparseArray keeps its keys sorted. After
            // key 0, ids follow the names in character-code order, which puts uppercase "Text" at
            // 1, ahead of every lowercase name. Names are case-sensitive, so "Text" and "text"
            // (72) are separate entries.
            sKeys.put(1, "Text");
            // Data binding reserves key 0 for "_all", which stands for every property at once
            // rather than one named field.
            sKeys.put(0, "_all");
            sKeys.put(2, "actPos");
            sKeys.put(3, "adapter");
            sKeys.put(4, "allCount");
            sKeys.put(5, "allTimes");
            sKeys.put(6, "allTimesUnit");
            sKeys.put(7, "alldone");
            sKeys.put(8, "answer");
            sKeys.put(9, "auth");
            sKeys.put(10, "bgColor");
            sKeys.put(11, "check");
            sKeys.put(12, "checked");
            sKeys.put(13, "childAdapter");
            sKeys.put(14, "click");
            sKeys.put(15, "collect");
            sKeys.put(16, "config");
            sKeys.put(17, "content");
            sKeys.put(18, "contentAdapter");
            sKeys.put(19, "correct");
            sKeys.put(20, "count");
            sKeys.put(21, "data");
            sKeys.put(22, "datas");
            sKeys.put(23, "days");
            sKeys.put(24, "draghelper");
            sKeys.put(25, "enable");
            sKeys.put(26, "exampleAdapter");
            sKeys.put(27, "expand");
            sKeys.put(28, "fulu");
            sKeys.put(29, "gradeAdapter");
            sKeys.put(30, "head");
            sKeys.put(31, "header");
            sKeys.put(32, "highlevel");
            sKeys.put(33, "highlight");
            sKeys.put(34, "icon");
            sKeys.put(35, "imageUrl");
            sKeys.put(36, "imgAdapter");
            sKeys.put(37, "index");
            sKeys.put(38, "info");
            sKeys.put(39, "isLast");
            sKeys.put(40, "item");
            sKeys.put(41, "itemClick");
            sKeys.put(42, "languageType");
            sKeys.put(43, "lock");
            sKeys.put(44, "markClick");
            sKeys.put(45, "master");
            sKeys.put(46, "more");
            sKeys.put(47, "msg");
            sKeys.put(48, "name");
            sKeys.put(49, "nav");
            sKeys.put(50, "option");
            sKeys.put(51, "parentVm");
            sKeys.put(52, "passed");
            sKeys.put(53, "percent");
            sKeys.put(54, "pinyin");
            sKeys.put(55, "pos");
            sKeys.put(56, "pronAdapter");
            sKeys.put(57, "questionAdapter");
            sKeys.put(58, "result");
            sKeys.put(59, "resultCheck");
            sKeys.put(60, "right");
            sKeys.put(61, "roleAdapter");
            sKeys.put(62, "select");
            sKeys.put(63, "selected");
            sKeys.put(64, "selection");
            sKeys.put(65, "sidebarAdapter");
            sKeys.put(66, "star");
            sKeys.put(67, "stars");
            sKeys.put(68, "starsGet");
            sKeys.put(69, "state");
            sKeys.put(70, "strokeColor");
            sKeys.put(71, "subMsg");
            sKeys.put(72, "text");
            sKeys.put(73, "textColor");
            sKeys.put(74, "title");
            sKeys.put(75, "todayCount");
            sKeys.put(76, "toolbarConfig");
            sKeys.put(77, "translate");
            sKeys.put(78, "uinfo");
            sKeys.put(79, "underLine");
            sKeys.put(80, "unit");
            sKeys.put(81, "unitCount");
            sKeys.put(82, "vm");
            sKeys.put(83, "word");
            sKeys.put(84, "wordAdapter");
            sKeys.put(85, "wrong");
        }
    }


}
