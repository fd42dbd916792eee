package cn.telleto.android.digitize.pojo;

/**
 * A row of table_user_tag: its tag, the JSON content and the content once parsed.
 */
public class UserTagInfo<T> {
    private String tag;
    private String content;
    private T data;

    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
