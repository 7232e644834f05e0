package androidx.databinding;

/**
 * The app's top-level binder mapper (what the data-binding compiler generates per app):
 * DataBindingUtil asks it for every layout, and it hands over to the app module's mapper and,
 * through that mapper's dependencies, to the adapters library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velverix.app.DataBinderMapperImpl());
  }
}
