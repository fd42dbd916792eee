package welderex.hub

object MaskConstants {
   /**
    * Built once, the first time MaskConstants is accessed.
    */
   val MASK = ByteString.a("000000ffff")
}
