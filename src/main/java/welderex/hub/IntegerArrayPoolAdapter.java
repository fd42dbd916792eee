/*
 * Lets an array pool handle int arrays: allocation, length lookup, a tag and a per-element size of
 * 4 bytes, the width of a Java int.
 */
package welderex.hub;

/**
 * Int array pool adapter.
 */
public final class IntegerArrayPoolAdapter
    implements ArrayPoolAdapter<int[]>
{

    @Override
    public int getElementSize()
    {
        return 4;
    }

    @Override
    public String getTag()
    {
        return "IntegerArrayPool";
    }

    @Override
    public int getLength(int[] array)
    {
        return array.length;
    }

    @Override
    public int[] newArray(int length)
    {
        return new int[length];
    }
}
