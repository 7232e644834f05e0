package app.video.model3;

import java.io.Serializable;
import java.util.List;

import g.f.c.x.c;

/**
 * Only data is exposed. count is a nullable Integer, and equals is not overridden.
 */
public final class FeatureVideoResponse implements Serializable {

    @c("pagination")
    private Pagination pagination;

    @c("count")
    private Integer count;

    @c("data")
    private List<FeatureVideo> data;

    public final List<FeatureVideo> getData() {
        return data;
    }
}
