/*
 * Represents one dictionary entry and holds shared code tables for search types, language filters,
 * page actions and uwid categories. The main constructor decodes a packed record: uwid >> 22 gives
 * a category whose low four bits decide English or Chinese. For English, posData becomes
 * part-of-speech text through a lazily loaded JSON name table; for Chinese, it becomes pinyin.
 * extJson supplies two flag bytes followed by tab-separated name=value fields. The static uwid
 * helpers read the same category bits, so a record and the helpers classify an id the same way.
 */
package com.welderex.ciku;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.framework.repo.db.api.AppDBPreferenceApi;
import com.welderex.framework.repo.io.api.AppResourceBuilder;
import com.welderex.log.api.WelderexLogApi;

import welderex.callback.MixedHelpers;

import org.json.JSONObject;

/**
 * 词典基础表 结构体
 */
public class AppHdbDictWord {

    public String key; //查询关键字
    /**
     * Filled only from a key= field in extJson and stays null when that field is missing.
     */
    public String realKey; //查询key(去音调后的)
    public int uwid; //uwid
    /**
     * Stays -1 only with the no-argument constructor; the main constructor stores its level
     * argument here.
     */
    public int bestLevel = -1; //级别

    public String posAll; //词性
    public String posEn; //词性
    public String posCn; //词性
    public String pinyin; //拼音

    /**
     * These flags come from the second extJson byte: isHc and isLw only for English entries, isHh
     * and isHy only for Chinese ones, and the rest stay false.
     */
    public boolean isHc;
    public boolean isLw;
    public boolean isHh;
    public boolean isHy;

    /**
     * Set from bit 1 of the first extJson byte, while hasPreSameKeyUwid comes from bit 0; both
     * stay false when extJson has fewer than two bytes.
     */
    public boolean hasNextSameKeyUwid;
    public boolean hasPreSameKeyUwid;

    /**
     * These five, along with json, ws, name and realKey, come from the tab-separated extJson
     * fields and stay null when a field is absent.
     */
    public String exp;
    public String pame;
    public String pbre;
    public String bkau;
    public String usau;

    public String json; //扩展json
    public String ws;
    public boolean isSelect; //是否选中
    public int wordType; //该词汇值类型，见 WORD_TYPE_*
    public String name;  //单词(不一定和key 相同)

    /**
     * isInvalidWord compares this with UWID_SOURCE_ID_DICTIONARY, whose value is 3.
     */
    public int uwidType;

    /**
     * Set from bits 2 and 3 of the second extJson byte, and only for English entries.
     */
    public boolean isOxElem;
    public boolean isOxInter;

    public static final int WORD_TYPE_NORMAL_WORD = 0; //普通单词
    public static final int WORD_TYPE_POS_WORD = 1; //POS单词
    public static final int WORD_TYPE_SUGGESTION_WORD = 2; //联想单词项
    public static final int WORD_TYPE_DICTIONARY_WORD = 3; //词典解析分词
    public static final int WORD_TYPE_PARTICIPLE_WORD = 4; //一级分词
    public static final int WORD_TYPE_PARTICIPLE_PUNCTUATION = 6; //符号
    public static final int WORD_TYPE_PARTICIPLE_ILLEGAL = 7; //违法词汇

    @SuppressLint("MissingPermission")
    public static String getDeviceSn() {
        return WelderexAppEnvApi.Companion.getDeviceSn();
    }

    public static String getHdbToken() {
        // Reads the token as a preference string, passing an empty string as the default, and
        // casts the result to String.
        return (String) AppDBPreferenceApi.Companion.getPreferenceString(1, "1103", "");
    }

    /**
     * The three grade arrays are parallel by index: GRADE_IDS[i] is the HDR_SUBGRADE_* value for
     * the name at i. For example, index 0 is 0x42 for 小学, and the last entry, 0x41, is the default
     * 通用.
     */
    public static String[] GRADE_NAMES = new String[]{"小学", "初中", "高中", "四级", "六级", "考研", "通用"};
    public static String[] SIMPLE_GRADE_NAMES = new String[]{"小", "初", "高", "四", "六", "研", "通"};
    public static int[] GRADE_IDS = new int[]{0x42, 0x43, 0x44, 0x45, 0x46, 0x47, 0x41};


    /**
     * The values run from 0x411 to 0x41c, except FILTER_LANG_JP_EN at 0x441, and they are not
     * declared in numeric order.
     */
    public static final int FILTER_LANG_EN_YI = 0x411; //英译义
    public static final int FILTER_LANG_EN_FR = 0x413; //英译法
    public static final int FILTER_LANG_EN_GE = 0x415;
    public static final int FILTER_LANG_GE_EN = 0x416;
    public static final int FILTER_LANG_FR_EN = 0x414;
    public static final int FILTER_LANG_YI_EN = 0x412;
    public static final int FILTER_LANG_EN_EN = 0x419;
    public static final int FILTER_LANG_EN_SP = 0x417;
    public static final int FILTER_LANG_EN_JP = 0x41a;
    public static final int FILTER_LANG_SP_EN = 0x418;
    public static final int FILTER_LANG_EN_AR = 0x41b;
    public static final int FILTER_LANG_AR_EN = 0x41c;
    public static final int FILTER_LANG_JP_EN = 0x441;

    //以下都是查询类型
    public static final int HDB_SCAN_SEARCH = 1;
    public static final int HDB_BS_ES_SEARCH = 2;
    public static final int HDB_BS_EC_SEARCH = 3;
    public static final int HDB_BC_ES_SEARCH = 4;
    public static final int HDB_BC_EC_SEARCH = 5;
    public static final int HDB_WORDPOS_SEARCH = 6;
    public static final int HDB_SCREEN_SEARCH = 7;//截图查单词
    public static final int HDB_LINK_SEARCH = 8;  //链接转义
    public static final int HDB_SPLIT_SEARCH = 9; //一级分词
    public static final int HDB_MATCH_SUGGEST = 10; //联想

    public static final int HDB_MATCH_ENG_FANYI = 11; //英语翻译
    /**
     * Has the same value, 9, as HDB_SPLIT_SEARCH, so the two compare equal.
     */
    public static final int HDB_MATCH_CANDIDATES = 9;
    public static final int HDB_MATCH_CHN_FANYI = 12; //中文翻译
    public static final int HDB_MATCH_ENG_SUGGEST = 13; //英语提示词
    public static final int HDB_MATCH_CHN_SUGGEST = 14; //中文提示词
    public static final int HDB_MATCH_ENG_FANYI2 = 15; //英语2级翻译
    public static final int HDB_MATCH_CHN_FANYI2 = 16; //中文2级翻译

    public static final int HDB_MATCH_KOR_FANYI = 0x20; //韩语翻译
    public static final int HDB_MATCH_KOR_FANYI2 = 0x24; //韩语2级翻译

    public static final int HDB_MATCH_JPN_FANYI = 0x16; //日语翻译
    public static final int HDB_MATCH_JPN_FANYI2 = 0x1a; //日语2级翻译


    /**
     * Action values are single bits, so several can be combined with | and tested with &; for
     * example, HDR_ACTION_DRAW is 2 | 4 = 6.
     */
    public static final int HDR_ACTION_PAGE_INIT = 0x01; //页面初始化操作
    public static final int HDR_ACTION_FIRST_DRAW = 1 << 1; //页面初始化后第一次绘制
    public static final int HDR_ACTION_WHOLE_DRAW = 1 << 2; //页面绘制
    public static final int HDR_ACTION_DRAW = HDR_ACTION_FIRST_DRAW | HDR_ACTION_WHOLE_DRAW; //所有页面绘制操作

    public static final int HDR_ACTION_TOUCH_CLICK = 1 << 3; //触摸按下
    public static final int HDR_ACTION_TOUCH_START = 1 << 4; //触摸开始
    public static final int HDR_ACTION_TOUCH_END = 1 << 5; //触摸结束
    /**
     * 8 | 16 | 32 = 56, so this matches any of the three touch events.
     */
    public static final int HDR_ACTION_TOUCH =
            HDR_ACTION_TOUCH_CLICK | HDR_ACTION_TOUCH_START | HDR_ACTION_TOUCH_END; //所有触摸事件

    /**
     * 256 | 4 = 260, the bits of HDR_ACTION_ACTIVE together with HDR_ACTION_WHOLE_DRAW, so testing
     * with & against it also matches either of those flags alone.
     */
    public static final int HDR_ACTION_TOUCH_DRAW = 1 << 8 | 1 << 2; //刮开后的绘制事件

    public static final int HDR_ACTION_FAVORITE = 1 << 6; //收藏
    public static final int HDR_ACTION_AUDIO = 1 << 7; //音频
    public static final int HDR_ACTION_ACTIVE = 1 << 8; //页面激活回调
    public static final int HDR_ACTION_FONT_STATS = 1 << 9; //指定字符状态统计
    public static final int HDR_ACTION_PAGE_HIDE = 1 << 10; //返回


    public static final int UWID_SOURCE_ID_OTHER = 0;
    public static final int UWID_SOURCE_ID_SUGGESTION = 1;
    public static final int UWID_SOURCE_ID_POS = 2;
    public static final int UWID_SOURCE_ID_DICTIONARY = 3;
    public static final int UWID_SOURCE_ID_FANYI_CLICK = 4;
    public static final int UWID_SOURCE_ID_PARTICIPLE = 5;
    public static final int UWID_SOURCE_ID_SECOND_PARTICIPLE = 6;

    /**
     * UWID_TYPE_* values are categories found in uwid >> 22, the same value that isLw, isEnKey,
     * isHcYh and isHcHz test.
     */
    public static final int UWID_TYPE_HAICI_EN = 0x40;
    public static final int UWID_TYPE_LW = 0x41;
    public static final int UWID_TYPE_DUANYU = 0x42;
    public static final int UWID_TYPE_LIJU = 0x43;
    public static final int UWID_TYPE_HAICI_CN = 0x44;

    public static final int UWID_TYPE_GUSHICI = 0x48;
    public static final int UWID_TYPE_ZUOZHE = 0x49;
    public static final int UWID_TYPE_SHIJU = 0x4a;

    public static final int UWID_TYPE_PINYIN = 0x46;
    public static final int UWID_TYPE_CHENGYU = 0x45;

    public static final int UWID_TYPE_HAICI_EN_OLD = 0x6c; //老版本key1
    public static final int UWID_TYPE_EN_OLD = 0x8c; //老版本key2
    public static final int UWID_TYPE_CN_OLD = 0x6d; //老版本key3
    public static final int UWID_TYPE_GUSHICI_OLD = 0x6e; //老版本key4


    public static final int HDR_SUBPAGE_HOLDER = 0x01;

    public static final int HDR_SUBLANG_BrE = 0x01; //英音
    public static final int HDR_SUBLANG_AmE = 0x02; //美音

    /**
     * The grade sub-ids equal the GRADE_IDS entries, and HDR_SUBGRADE_START (0x40) sits just below
     * the lowest of them.
     */
    public static final int HDR_SUBGRADE_START = 0x40;
    public static final int HDR_SUBGRADE_DEF = 0x41; //默认：即 untagged
    public static final int HDR_SUBGRADE_XX = 0x42; //小学
    public static final int HDR_SUBGRADE_CZ = 0x43; //初中
    public static final int HDR_SUBGRADE_GZ = 0x44; //高中
    public static final int HDR_SUBGRADE_CET4 = 0x45; //CET4
    public static final int HDR_SUBGRADE_CET6 = 0x46; //CET6
    public static final int HDR_SUBGRADE_KY = 0x47; //考研

    public static final int HDR_SUBHOME_DEF = 0x02; //默认
    public static final int HDR_SUBHOME_XX = 0x03; //小学
    public static final int HDR_SUBHOME_CZ = 0x04; //初中
    public static final int HDR_SUBHOME_GZ = 0x05; //高中
    public static final int HDR_SUBHOME_HC = 0x06;
    public static final int HDR_SUBHOME_LW = 0x07;
    public static final int HDR_SUBHOME_NC = 0x08;
    public static final int HDR_SUBHOME_NZ = 0x09;
    public static final int HDR_SUBHOME_XH = 0x0a;
    public static final int HDR_SUBHOME_GH = 0x0b;
    public static final int HDR_SUBHOME_HY = 0x0c;
    public static final int HDR_SUBHOME_GS = 0x0d;
    public static final int HDR_SUBHOME_ZZ = 0x0e;
    public static final int HDR_SUBHOME_SX = 0x0f;

    /**
     * Takes uwid >> 22 as the category and accepts 0x41, 0x42 or 0x43 (UWID_TYPE_LW, DUANYU,
     * LIJU); for example, uwid 0x10400005 gives 0x41 and returns true. A negative uwid keeps its
     * sign through the shift, so it always gives false.
     */
    public static boolean isLw(int uwid) {
        int subType = uwid >> 22;
        return (subType == 0x41 || subType == 0x42 || subType == 0x43);
    }

    /**
     * Keeps the low four bits of the category and treats 0 to 3 as English. For example, category
     * 0x43 gives 3 (English), 0x44 gives 4 (not English), and 0x6c gives 12 (not English).
     */
    public static boolean isEnKey(int uwid) {
        int lang = uwid >> 22;
        lang = lang & 0xF;
        return ((lang >> 2) == 0);
    }


    /**
     * True only for category 0x40, UWID_TYPE_HAICI_EN.
     */
    public static boolean isHcYh(int uwid) {
        return (uwid >> 22) == 0x40;
    }


    /**
     * True for categories 0x44 and 0x45, UWID_TYPE_HAICI_CN and UWID_TYPE_CHENGYU.
     */
    public static boolean isHcHz(int uwid) {
        int tag = uwid >> 22;
        return ((tag == 0x44) || (tag == 0x45));
    }

    public AppHdbDictWord() {
    }

    /**
     * 构建实体类
     *
     * @param uwid
     * @param key
     * @param posData
     */
    public AppHdbDictWord(int uwid, String key, String posData, byte[] extJson, int level, int uwidType, int wordType) {
        this.uwid = uwid;
        this.key = key;
        this.wordType = wordType;
        this.uwidType = uwidType;
        this.bestLevel = level;
        // Uses the same English test as isEnKey; the result decides both the posData branch and
        // the meaning of the second extJson byte.
        int lang = uwid >> 22;
        lang = lang & 0xF;
        try {
            boolean isEn = ((lang >> 2) == 0);
            // Empty or null posData leaves posAll, posEn, posCn and pinyin null.
            if (!TextUtils.isEmpty(posData)) {
                if (isEn) {//英文
                    StringBuilder posAll = new StringBuilder();
                    StringBuilder posEn = new StringBuilder();
                    StringBuilder posCn = new StringBuilder();

                    // Each character of posData is one part-of-speech code.
                    for (int i = 0; i < posData.length(); i++) {
                        AppResourceBuilder.Companion.getInstance();
                        String pos = String.valueOf(posData.charAt(i));
                        if (!pos.isEmpty()) {
                            // 词性名称表按需加载
                            if (AppResourceBuilder.cachedJson == null) {
                                AppResourceBuilder.cachedJson =
                                        new JSONObject(AppResourceBuilder.Companion.getHdbPosData());
                            }
                            JSONObject posNames = AppResourceBuilder.cachedJson;
                            // A code missing from the table is kept as the raw character.
                            if (posNames != null && posNames.has(pos)) {
                                pos = posNames.optString(pos);
                            }
                        } else {
                            pos = null;
                        }
                        if (!TextUtils.isEmpty(pos)) {
                            posAll.append(pos);
                            // A name such as "n.|名词" splits into an English part and a Chinese
                            // part. A name without | goes to posCn only, and one with more than
                            // two parts is added to posAll only.
                            String[] posSp = pos.split("\\|");
                            if (posSp != null) {
                                if (posSp.length == 2) {
                                    posEn.append(posSp[0]);
                                    posCn.append(posSp[1]);
                                } else if (posSp.length == 1) {
                                    posCn.append(posSp[0]);
                                }
                            }
                            // Separators follow every name except the one from the last character,
                            // and posCn uses a full-width comma. posEn gets a comma even when that
                            // name had no English part.
                            if (i < posData.length() - 1) {
                                posAll.append(",");
                                posEn.append(",");
                                posCn.append("，");
                            }

                        }
                    }
                    this.posAll = posAll.toString();
                    this.posEn = posEn.toString();
                    this.posCn = posCn.toString();
                } else {//汉语
                    AppResourceBuilder.Companion.getInstance();
                    // Chinese entries keep posData only as pinyin, so the part-of-speech fields
                    // stay null.
                    pinyin = AppResourceBuilder.convertPinyin(posData);
                }
            }

            // The do { } while (false) block runs once and lets break skip the rest of the extJson
            // parsing.
            do {
                // Fewer than two bytes means there are no flag bytes, so every flag and text field
                // keeps its default.
                if (extJson == null || extJson.length < 2) break;

                //第1个属性
                byte tag = extJson[0];
                // >> binds tighter than &, so the next line reads bit 1; a first byte of 0x03 sets
                // both neighbour flags.
                hasPreSameKeyUwid = (tag & 0x1) == 1;
                hasNextSameKeyUwid = (tag >> 1 & 0x1) == 1;

                tag = extJson[1];
                // The bits of the second byte mean different things by language; for Chinese
                // entries, bits 0 and 2 are ignored.
                if (isEn) {
                    isHc = (tag & 0x1) == 1;
                    isLw = (tag >> 1 & 0x1) == 1;
                    isOxElem = (tag >> 2 & 0x1) == 1;
                    isOxInter = (tag >> 3 & 0x1) == 1;
                } else {
                    isHh = (tag >> 1 & 0x1) == 1;
                    isHy = (tag >> 3 & 0x1) == 1;
                }

                // The whole array, flag bytes included, is decoded with the platform default
                // charset.
                String contents = new String(extJson);
                if (contents.length() > 3) {

                    // Drops the first three decoded characters before splitting the rest on tabs.
                    contents = contents.substring(3);
                    String extStrs[] = contents.split("\t");
                    if (extStrs.length > 0) {
                        // Each field has the form name=value: unknown names are ignored, and a
                        // repeated name keeps the last value. replace strips every occurrence of
                        // the prefix, not only the leading one; for example, "key=dog" gives
                        // realKey "dog".
                        for (String extStr : extStrs) {

                            if (extStr.startsWith("exp=")) {
                                exp = extStr.replace("exp=", "");
                            } else if (extStr.startsWith("pame=")) {
                                pame = extStr.replace("pame=", "");
                            } else if (extStr.startsWith("pbre=")) {
                                pbre = extStr.replace("pbre=", "");
                            } else if (extStr.startsWith("bkau=")) {
                                bkau = extStr.replace("bkau=", "");
                            } else if (extStr.startsWith("usau=")) {
                                usau = extStr.replace("usau=", "");
                            } else if (extStr.startsWith("key=")) {
                                realKey = extStr.replace("key=", "");
                            } else if (extStr.startsWith("name=")) {
                                name = extStr.replace("name=", "");
                            } else if (extStr.startsWith("json=")) {
                                json = extStr.replace("json=", "");
                            } else if (extStr.startsWith("ws=")) {
                                ws = extStr.replace("ws=", "");
                            }
                        }
                    }
                }


            } while (false);
        } catch (Exception ex) {
            // Any failure, such as an unparsable name table, is logged and swallowed, so the
            // object is still built with whatever fields were set before the failure.
            WelderexLogApi.INSTANCE.exception("AppHdbDictWord", ex);
        }
    }

    public boolean isInvalidWord() {
        // True for a non-positive uwid, including the 0 left by the no-argument constructor, or
        // when uwidType equals 3.
        return uwid <= 0 || uwidType == UWID_SOURCE_ID_DICTIONARY;
    }

    @Override
    public String toString() {
        // The field list ends with ", json=", and the helper receives json and a closing '}' to
        // complete it; uwid is listed twice.
        return MixedHelpers.appendStringAndChar('}', json, new StringBuilder("AppHdbDictWord{" +
                "uwid=" + uwid +
                ", key='" + key +
                ", realKey='" + realKey +
                ", uwid=" + uwid +
                ", uwidType=" + uwidType +
                ", wordType=" + wordType +
                ", name=" + name +
                ", json="));
    }


}
