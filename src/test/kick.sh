#!/usr/bin/env bash
# End-to-end: the stand-in proxy runs the built plug-in from plugins/.
cd "$(dirname "$0")/../../target" && rm -rf e2e && mkdir -p e2e/plugins && cp bungeekick-1.0.jar e2e/plugins && cd e2e || exit 1
pass=0 fail=0
proxy() {
	printf '%s\n' "$@" | java -cp "../../stubs/target/classes:../../stubs/target/dependency/*" net.md_5.bungee.BungeeCord Bob Alice:system.kick Carl 2>/dev/null
}
check() {
	[ "$2" = "$3" ] && pass=$((pass+1)) || { fail=$((fail+1)); echo "FAIL: $1"; diff <(echo "$3") <(echo "$2"); }
}
notice="[Alice] §7Der Spieler §cBob §7wurde von §aCONSOLE §7gekickt!
[Alice] §3Grund§8: §e"
offline="§cDieser Spieler ist momentan nicht online!"
denied="§cYou do not have permission to execute this command!"
check "/kick from the console" "$(proxy 'kick Bob spam chat' 'kick Bob x')" "[Bob] disconnected: 

§7Du wurdest vom §5SampleNet§7.§5example §7Netzwerk gekickt!
§3Von§8: §eCONSOLE
§3Grund§8: §e spam chat

$notice spam chat
[CONSOLE] $offline"
check "first start writes Kick.yml" "$(cat plugins/BungeeKick/Kick.yml)" "KickMSG:
- ''
- '&7Du wurdest vom &5SampleNet&7.&5example &7Netzwerk gekickt!'
- '&3Von§8: &e%von%'
- '&3Grund§8: &e%grund%'
- ''"
check "error replies" "$(proxy 'kick Bob' 'kick Nobody spam' 'Carl: kick Bob x' 'Bob: kick')" "[CONSOLE] §cNutze§8: §c/kick <Spieler> <Grund>
[CONSOLE] $offline
[Carl] $denied
[Bob] $denied"
edited="KickMSG:
- '&cRaus, %grund% (%von%)'"
echo "$edited" > plugins/BungeeKick/Kick.yml
check "a restart keeps an edited Kick.yml" "$(proxy 'kick Bob afk'; cat plugins/BungeeKick/Kick.yml)" "[Bob] disconnected: 
§cRaus,  afk (CONSOLE)
$notice afk
$edited"
printf "\n$pass passed, $fail failed\n"
[ $fail = 0 ]
