/*
 * Stand-in for the mapper that the data binding library's baseAdapters module generates
 * (not served by any registry). It binds no layout of this app.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
