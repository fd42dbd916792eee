package cn.telleto.android.digitize.pojo;

import java.util.HashMap;
import java.util.List;

/**
 * A home study module whose children (lessons, articles) can be listed by id and titled.
 */
public interface BaseHomeStudyInfo {
    List<String> getAllChildsIds();

    HashMap<String, String> getChildTitleMap();
}
