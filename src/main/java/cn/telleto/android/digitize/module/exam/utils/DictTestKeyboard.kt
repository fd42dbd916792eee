/*
 * Builds an on-screen letter keyboard by inflating a layout into this LinearLayout, looking up the
 * letter TextViews and the caps and delete icons by id, and wiring their clicks. A letter tap
 * passes the key's current text to onKeyTypeListener, and the delete icon passes an empty string.
 * The caps icon flips isShowing and switches each letter's text between upper and lower case.
 * Because a tapped key sends whatever text it shows at that moment, the caps state decides the
 * case the listener receives. The listener can be set at any time after construction, since each
 * click reads it when it fires.
 */
package cn.telleto.android.digitize.module.exam.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import cn.telleto.android.digitize.R

class DictTestKeyboard : LinearLayout {
    /**
     * Receives one string per tap: either a letter in the case it is currently shown in, or an
     * empty string from the delete icon.
     */
    interface OnKeyTypeListener {
        fun onKeyTyped(key: String)
    }

    /**
     * Only constructors that take an AttributeSet exist, so the keyboard is built from XML or with
     * explicit attributes. Each one inflates and wires the views straight after the superclass is
     * set up.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    var ivKeyCaps: ImageView? = null
    var ivKeyDelete: ImageView? = null
    var keyQText: TextView? = null
    var keyWText: TextView? = null
    var keyEText: TextView? = null
    var keyRText: TextView? = null
    var keyTText: TextView? = null
    var keyYText: TextView? = null
    var keyUText: TextView? = null
    var keyIText: TextView? = null
    var keyOText: TextView? = null
    var keyPText: TextView? = null
    var keyAText: TextView? = null
    var keySText: TextView? = null
    var keyDText: TextView? = null
    var keyFText: TextView? = null
    var keyGText: TextView? = null
    var keyHText: TextView? = null
    var keyJText: TextView? = null
    var keyKText: TextView? = null
    var keyLText: TextView? = null
    var keyZText: TextView? = null
    var keyXText: TextView? = null
    var keyCText: TextView? = null
    var keyVText: TextView? = null
    var keyBText: TextView? = null
    var keyNText: TextView? = null
    var keyMText: TextView? = null
    var keyQ: CardView? = null
    var keyW: CardView? = null
    var keyE: CardView? = null
    var keyR: CardView? = null
    var keyT: CardView? = null
    var keyY: CardView? = null
    var keyU: CardView? = null
    var keyI: CardView? = null
    var keyO: CardView? = null
    var keyP: CardView? = null
    var keyA: CardView? = null
    var keyS: CardView? = null
    var keyD: CardView? = null
    var keyF: CardView? = null
    var keyG: CardView? = null
    var keyH: CardView? = null
    var keyJ: CardView? = null
    var keyK: CardView? = null
    var keyL: CardView? = null
    var keyZ: CardView? = null
    var keyX: CardView? = null
    var keyC: CardView? = null
    var keyV: CardView? = null
    var keyB: CardView? = null
    var keyN: CardView? = null
    var keyM: CardView? = null
    var keyboardContent: FrameLayout? = null

    /**
     * Holds the letter TextViews in keyboard row order. The caps toggle and the click wiring both
     * walk this list and skip null entries, which are left wherever an id lookup found no view.
     */
    internal var keyTextViews: ArrayList<TextView?>? = null
    var onKeyTypeListener: OnKeyTypeListener? = null

    /**
     * True while letters are shown in upper case. It starts false and is flipped by each tap on
     * the caps icon.
     */
    internal var isShowing = false

    private fun initViews(context: Context) {
        // With a non-null root, inflate attaches the layout to this view and returns that root. So
        // view is this keyboard itself, and the lookups below search its children.
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_test_keyboard, this)

        ivKeyCaps = view.findViewById(R.id.iv_key_caps)
        ivKeyDelete = view.findViewById(R.id.iv_key_delete)
        keyQText = view.findViewById(R.id.key_q_text)
        keyWText = view.findViewById(R.id.key_w_text)
        keyEText = view.findViewById(R.id.key_e_text)
        keyRText = view.findViewById(R.id.key_r_text)
        keyTText = view.findViewById(R.id.key_t_text)
        keyYText = view.findViewById(R.id.key_y_text)
        keyUText = view.findViewById(R.id.key_u_text)
        keyIText = view.findViewById(R.id.key_i_text)
        keyOText = view.findViewById(R.id.key_o_text)
        keyPText = view.findViewById(R.id.key_p_text)
        keyAText = view.findViewById(R.id.key_a_text)
        keySText = view.findViewById(R.id.key_s_text)
        keyDText = view.findViewById(R.id.key_d_text)
        keyFText = view.findViewById(R.id.key_f_text)
        keyGText = view.findViewById(R.id.key_g_text)
        keyHText = view.findViewById(R.id.key_h_text)
        keyJText = view.findViewById(R.id.key_j_text)
        keyKText = view.findViewById(R.id.key_k_text)
        keyLText = view.findViewById(R.id.key_l_text)
        keyZText = view.findViewById(R.id.key_z_text)
        keyXText = view.findViewById(R.id.key_x_text)
        keyCText = view.findViewById(R.id.key_c_text)
        keyVText = view.findViewById(R.id.key_v_text)
        keyBText = view.findViewById(R.id.key_b_text)
        keyNText = view.findViewById(R.id.key_n_text)
        keyMText = view.findViewById(R.id.key_m_text)
        keyboardContent = view.findViewById(R.id.keyboard_content)

        if (keyTextViews == null)
            keyTextViews = ArrayList()
        with(keyTextViews!!) {
            add(keyQText)
            add(keyWText)
            add(keyEText)
            add(keyRText)
            add(keyTText)
            add(keyYText)
            add(keyUText)
            add(keyIText)
            add(keyOText)
            add(keyPText)

            add(keyAText)
            add(keySText)
            add(keyDText)
            add(keyFText)
            add(keyGText)
            add(keyHText)
            add(keyJText)
            add(keyKText)
            add(keyLText)
            add(keyLText)

            add(keyZText)
            add(keyXText)
            add(keyCText)
            add(keyVText)
            add(keyBText)
            add(keyNText)
            add(keyMText)
        }

        ivKeyCaps?.setOnClickListener {
            isShowing = !isShowing
            keyTextViews?.forEach { keyText ->
                if (keyText != null) {
                    // Case is converted from the text each key shows now. For example, when
                    // isShowing becomes true a key showing q becomes Q, and the next caps tap
                    // turns it back to q.
                    val text = keyText.text.toString()
                    keyText.text = if (isShowing) text.uppercase() else text.lowercase()
                }
            }
        }
        // an empty key stands for delete
        ivKeyDelete?.setOnClickListener {
            onKeyTypeListener?.onKeyTyped("")
        }
        keyTextViews?.forEach {
            if (it != null) {
                // Keeps a reference to the TextView so the click reads its text at click time,
                // after any caps change.
                val keyText = it
                it.setOnClickListener {
                    onKeyTypeListener?.onKeyTyped(keyText.text.toString())
                }
                // Gives each letter key the pressed-state background from the selector drawable.
                it.setBackgroundResource(R.drawable.keyboard_press_selector)
            }
        }

        // keeps touches on the keyboard from reaching the views below it
        view.setOnTouchListener { _, _ -> true }
    }

    companion object {
        /** The key text sent for backspace. */
        const val deleteCode = "-0-"
    }
}
