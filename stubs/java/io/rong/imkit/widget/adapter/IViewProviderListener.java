// Stand-in for the RongCloud IM SDK interface IViewProviderListener: handed to message providers, which use none of it.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}
