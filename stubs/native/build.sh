#!/bin/sh
# Builds the native-library stand-ins (stubs/native/*.c, one library each) with gcc for this machine:
# sh build.sh JAVA_HOME OUT_DIR. Each lib<name>.c becomes OUT_DIR/lib<name>.so.
set -e
jh="$1"; out="$2"; here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$out"
for c in "$here"/lib*.c; do
  [ -f "$c" ] || continue
  name=$(basename "$c" .c)
  if [ ! -f "$out/$name.so" ] || [ "$c" -nt "$out/$name.so" ]; then
    gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$out/$name.so" "$c"
  fi
done
