/*
 * Stand-in for the data binding mapper of the adapter library com.chad.library (not served by any
 * registry). It binds no layout of this app.
 */
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
