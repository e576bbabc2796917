/*
 * Declares nothing itself; it joins Types and UIProvider for SlangManager.
 */
package app.slang.ui;

import app.help.Types;
import app.help.UIProvider;

public interface SlangProvider extends Types, UIProvider {
}
