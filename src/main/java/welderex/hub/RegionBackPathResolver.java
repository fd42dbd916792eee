/*
 * Reads a config string whose key is chosen by the request's region, and covers four regions.
 */
package welderex.hub;

public final class RegionBackPathResolver implements GatewayConfig.PathResolver {

    @Override
    public final String resolve(ServiceOptions request) {
        if (request.getRegion().equals(Region.CHINA)) {
            return request.getString("/agcgw_all/CN_back");
        } else if (request.getRegion().equals(Region.RUSSIA)) {
            return request.getString("/agcgw_all/RU_back");
        } else if (request.getRegion().equals(Region.GERMANY)) {
            return request.getString("/agcgw_all/DE_back");
        } else if (request.getRegion().equals(Region.SINGAPORE)) {
            return request.getString("/agcgw_all/SG_back");
        } else {
            // Any other region gives null, so callers must handle a missing value.
            return null;
        }
    }
}
