// Stand-in for the Allinpay plugin's APFileProvider: the support library's FileProvider under the plugin's name.
package com.allinpay.appayassistex;

import android.support.v4.content.FileProvider;

public class APFileProvider extends FileProvider {
}
