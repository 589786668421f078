/*
 * Callback contract that passes a listener a list of string-keyed item maps.
 */
package com.CALVAFEN.teacher.studantAttandance.Interface;

import java.util.ArrayList;
import java.util.HashMap;

public interface OnItemClick {
        void onClick(ArrayList<HashMap<String, String>> items);
}
