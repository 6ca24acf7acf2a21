package stark.common.basic;

import androidx.databinding.DataBinderMapper;

/**
 * The basic module's data binding mapper; none of its layouts is bound in this app.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
