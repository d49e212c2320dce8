package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name; the data binding compiler would write it. It
 * hands every layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tornebex.battery.live.DataBinderMapperImpl());
  }
}
