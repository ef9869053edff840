/*
 * Callback interface for item clicks; NavViewHolder calls it with the clicked view and the
 * holder's adapter position.
 */
package com.syridor.ragajetdriver.Models;

import android.view.View;

public interface RagaOnItemClickListener {
    void onClick(View view, int pos);
}
