#!/bin/bash
# Development aid: type-checks the given Java files against the rest of the tree and prints only
# the errors in those files. Needs a build first (target/cp.txt, target/generated-sources/r).
cd "$(dirname "$0")/.."
out=$(mktemp -d)
files=()
for f in "$@"; do files+=("$(realpath "$f")"); done
javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 100000 -d "$out" -cp "$(cat target/cp.txt)" \
  -sourcepath "target/generated-sources/r:src/main/java:stubs" -implicit:none "${files[@]}" 2>&1 |
  awk -v list="$(printf '%s\n' "${files[@]}")" 'BEGIN{n=split(list,a,"\n"); for(i=1;i<=n;i++) want[a[i]]=1}
    /^\/.*\.java:[0-9]+: (error|warning)/ {split($0,p,":"); show=(p[1] in want)} show'
rm -rf "$out"
