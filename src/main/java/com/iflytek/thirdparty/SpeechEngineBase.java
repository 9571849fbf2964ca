/*
 * Keeps a speech engine's string parameters in one shared store and picks which engine mode to run
 * from them. Values written through setParameter are the ones chooseEngineMode reads, so
 * "engine_mode" and "engine_type" must be set before a mode is chosen.
 */
package com.iflytek.thirdparty;

import android.text.TextUtils;

import com.iflytek.cloud.SpeechUtility;
import com.iflytek.msc.MSC;
import com.iflytek.speech.ISpeechModule;

public abstract class SpeechEngineBase
{
  public enum EngineMode
  {
    MSC, 
    PLUS, 
    AUTO;
  }

  protected ParameterStore parameterStore = new ParameterStore();

  /**
   * Picks the engine from the "engine_mode" parameter, then the global utility setting,
   * then the "engine_type" parameter and the availability of the given module.
   */
  protected EngineMode chooseEngineMode(String param, ISpeechModule module)
  {
    String str = getParameter("engine_mode");
    if ("msc".equals(str))
      return EngineMode.MSC;
    if ("plus".equals(str))
      return EngineMode.PLUS;
    SpeechUtility utility = SpeechUtility.getUtility();
    if (utility == null)
      return EngineMode.MSC;
    // A fixed global mode outranks the engine_type check below; only AUTO falls through.
    if (utility.getEngineMode() != EngineMode.AUTO)
      return utility.getEngineMode();
    if (!MSC.isLoaded())
      return EngineMode.PLUS;
    str = getParameter("engine_type");
    // "mix" with a null or unavailable module falls to MSC, while "local" picks PLUS regardless of
    // the module.
    if (("local".equals(str)) || (("mix".equals(str)) && (module != null) && (module.isAvailable())))
      return EngineMode.PLUS;
    return EngineMode.MSC;
  }

  public String getParameter(String key)
  {
    // "params" is a reserved key that returns the whole store as one string.
    if ("params".equals(key))
      return this.parameterStore.toString();
    return this.parameterStore.getString(key);
  }

  public boolean setParameter(ParameterStore store)
  {
    // Replaces the store entirely instead of merging into it.
    this.parameterStore = store.copy();
    return true;
  }

  public boolean setParameter(String key, String value)
  {
    if (TextUtils.isEmpty(key))
      return false;
    if (key.equals("params"))
    {
      if (TextUtils.isEmpty(value))
      {
        this.parameterStore.clear();
        return true;
      }
      // A non-empty "params" value is merged into the existing entries, not swapped in.
      this.parameterStore.putAll(value);
      return true;
    }
    // An empty value deletes the key, and the result reports whether the removal succeeded.
    if (TextUtils.isEmpty(value))
      return this.parameterStore.remove(key);
    this.parameterStore.put(key, value);
    return true;
  }
}
