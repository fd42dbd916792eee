package welderex.hub

class CharSequenceMatcher(val sequence: CharSequence) : Function1<IntRange,CharSequence> {

    override fun invoke(p1: IntRange): CharSequence {
        // Maps a range to subSequence of the held sequence.
        return sequence.subSequence(p1)
    }
}
