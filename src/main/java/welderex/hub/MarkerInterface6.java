package welderex.hub;

/**
 * 空的标记接口
 */
public interface MarkerInterface6 {
}
