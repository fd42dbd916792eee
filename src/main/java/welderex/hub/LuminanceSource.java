/*
 * Abstract grayscale image of fixed width and height that subclasses expose row by row or as one
 * matrix. Cropping and rotation are off unless a subclass overrides them, and toString renders the
 * image as text using getRow.
 */
package welderex.hub;

/**
 * 表示任何类型的二维亮度（灰度）像素格式的图片，可按行或整体访问亮度数据。
 */
public abstract class LuminanceSource {
  
  public final int width;
  public final int height;
  
  public LuminanceSource(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * 获取某行的亮度值。由此方法返回的数组可以是传入的row或者新数组。
   *
   * @param y 行
   * @param row 存储结果的缓存，可设置为null。
   * @return 包含表示y坐标处的行的亮度值的数组
   */
  public abstract byte[] getRow(int y, byte[] row);
  
  /**
   * 按行的方式获取所有亮度数据
   *
   * @return 亮度数据
   */
  public abstract byte[] getMatrix();
  
  public boolean isCropSupported() {
    return false;
  }
  
  public LuminanceSource rotateCounterClockwise() {
    throw new UnsupportedOperationException(
        "This luminance source does not support rotation by 90 degrees.");
  }
  
  @Override
  public final String toString() {
    byte[] row = new byte[width];
    StringBuilder result = new StringBuilder(height * (width + 1));
    for (int y = 0; y < height; y++) {
      // getRow may fill the passed buffer or return a new array, so the returned one is kept for
      // the next row.
      row = getRow(y, row);
      for (int x = 0; x < width; x++) {
        // Masking turns the signed byte into 0 to 255; byte -56 becomes 200, which prints as a
        // space.
        int luminance = row[x] & 0xFF;
        char c;
        // Four bands of 64 levels map darkest to '#', then '+', '.', and lightest to ' '; for
        // example, luminance 100 gives '+'.
        if (luminance < 0x40) {
          c = '#';
        } else if (luminance < 0x80) {
          c = '+';
        } else if (luminance < 0xC0) {
          c = '.';
        } else {
          c = ' ';
        }
        result.append(c);
      }
      result.append('\n');
    }
    return result.toString();
  }
}
