package androidx.databinding;

/**
 * The entry mapper that DataBindingUtil loads by this name (the data binding compiler generates
 * it): it hands every layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galvimex.dradato.DataBinderMapperImpl());
    }
}
