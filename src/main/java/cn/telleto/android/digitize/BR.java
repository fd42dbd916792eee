/*
 * Integer ids for the data binding variables and bindable properties of this package; each name
 * has its own value, running from 0 to 91 with no gaps. Binding classes compare these ids in
 * setVariable and onFieldChange. Because static final int constants are inlined into callers at
 * compile time, renumbering one here does not change classes already compiled against it.
 */
package cn.telleto.android.digitize;

public class BR {
  /**
   * Zero is the catch-all id; onFieldChange compares against it to mean every property of an
   * observed object changed, as ActivityDetailExplainWebBindingImpl does for its toolbar.
   */
  public static final int _all = 0;

  /**
   * Java names are case-sensitive, so Text here and text (72) are separate ids, and setting one
   * leaves the other untouched.
   */
  public static final int Text = 1;

  public static final int actPos = 2;

  public static final int adapter = 3;

  public static final int allCount = 4;

  public static final int allTimes = 5;

  public static final int allTimesUnit = 6;

  public static final int alldone = 7;

  public static final int answer = 8;

  public static final int auth = 9;

  public static final int bgColor = 10;

  public static final int check = 11;

  public static final int checked = 12;

  public static final int childAdapter = 13;

  public static final int click = 14;

  public static final int collect = 15;

  public static final int config = 16;

  public static final int content = 17;

  public static final int contentAdapter = 18;

  public static final int correct = 19;

  public static final int count = 20;

  public static final int data = 21;

  public static final int datas = 22;

  public static final int days = 23;

  public static final int draghelper = 24;

  public static final int enable = 25;

  public static final int exampleAdapter = 26;

  public static final int expand = 27;

  public static final int fulu = 28;

  public static final int gradeAdapter = 29;

  public static final int head = 30;

  public static final int header = 31;

  public static final int highlevel = 32;

  public static final int highlight = 33;

  public static final int icon = 34;

  public static final int imageUrl = 35;

  public static final int imgAdapter = 36;

  public static final int index = 37;

  public static final int info = 38;

  public static final int isLast = 39;

  public static final int item = 40;

  public static final int itemClick = 41;

  public static final int languageType = 42;

  public static final int lock = 43;

  public static final int markClick = 44;

  public static final int master = 45;

  public static final int more = 46;

  public static final int msg = 47;

  public static final int name = 48;

  public static final int nav = 49;

  public static final int option = 50;

  public static final int parentVm = 51;

  public static final int passed = 52;

  public static final int percent = 53;

  public static final int pinyin = 54;

  public static final int pos = 55;

  public static final int pronAdapter = 56;

  public static final int questionAdapter = 57;

  public static final int result = 58;

  public static final int resultCheck = 59;

  public static final int right = 60;

  public static final int roleAdapter = 61;

  public static final int select = 62;

  public static final int selected = 63;

  public static final int selection = 64;

  public static final int sidebarAdapter = 65;

  public static final int star = 66;

  public static final int stars = 67;

  public static final int starsGet = 68;

  public static final int state = 69;

  public static final int strokeColor = 70;

  public static final int subMsg = 71;

  public static final int text = 72;

  public static final int textColor = 73;

  public static final int title = 74;

  public static final int todayCount = 75;

  public static final int toolbarConfig = 76;

  public static final int translate = 77;

  public static final int uinfo = 78;

  public static final int underLine = 79;

  public static final int unit = 80;

  public static final int unitCount = 81;

  public static final int vm = 82;

  public static final int word = 83;

  public static final int wordAdapter = 84;

  public static final int wrong = 85;

  /**
   * Names up to wrong (85) are in alphabetical order; from baseConfig on they are not, though the
   * values stay consecutive.
   */
  public static final int baseConfig = 86;

  public static final int clickProxy = 87;

  public static final int handler = 88;

  public static final int itemTouchHelper = 89;

  public static final int pageCallbackViewModel = 90;

  /**
   * Highest id; the 92 values from 0 to 91 are each used once.
   */
  public static final int isChecked = 91;
}
