package stark.common.core;

import androidx.databinding.DataBinderMapper;

/**
 * The core module's data binding mapper; none of its layouts is bound in this app.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
